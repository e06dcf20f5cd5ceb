/*
 * Drives a score-playback screen in which a WebView shows the score and a native audio player
 * plays the matching accompaniment, with one state flow shared by both. The page calls the
 * @JavascriptInterface methods to report events, status, position and configuration, and the view
 * model answers by updating uiState and steering the audio. UI events enter through handleEvent,
 * which either changes sheet state directly or becomes a PerformanceAction handled by
 * sendUiEffect. Loading runs loadPiece, then preparePerformance, which loads audio and score in
 * parallel; version switches, retries and restarts reuse parts of that path. A WebView must be set
 * in _webView before a score can be shown, and a version must be selected before restarts do
 * anything.
 */
package app.performance2

import app.analytics.AnalyticsRepository
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.AudioInterface
import app.model.CountdownMode
import app.data.StaticDataRepository
import repository.UserRepository
import app.network.FileDownloader
import app.analytics.events.BaseEvent as AnalyticsEvent
import app.analytics.events.BaseEventDto
import events.PlayAgainEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import app.layout.CompactWindowSize as CompactScreen
import androidx.compose.ui.unit.dp
import app.analytics2.NavigationContext
import app.catalog.PerformanceVersions
import app.performance.PerformanceScreen
import app.performance.PreviewScreen
import app.login.logging.WebViewLogger
import app.performance.MixerGainSetting as BalanceSetting
import model.CountdownModeSelected
import app.performance.CountDownMode as CountdownModeSetting
import model.DecreaseInterval
import model.DecreaseOctave
import model.DisplayClefSelected
import app.performance.HandSettingsMode as HandSetting
import model.IncreaseInterval
import model.IncreaseOctave
import app.performance.ListenAction
import app.performance.PerformanceAction
import app.performance.PerformanceActionEvent
import app.performance.PerformanceConfigContent as PerformanceConfig
import app.performance.PerformancePosition
import app.performance.PieceInfo
import app.performance.PerformancePiece as PieceRequest
import app.performance.PlayPauseAction
import app.performance.PlaybackState
import app.performance.PrintAction
import app.performance.RewindAction
import app.performance.ScoreClefSetting
import app.performance.AutomaticAdaptationData as ScoreInstrumentIds
import app.performance.SettingsAction
import app.performance.TempoSetting
import model.TranspositionActionSelected
import model.TranspositionClefSelected
import app.performance.TranspositionInstrumentSetting
import app.performance.TranspositionIntervalSetting
import app.performance.TranspositionOctaveSetting
import model.TuningDecreased
import model.TuningIncreased
import app.performance.TuningSetting
import app.performance.SelectedAccompanimentEvent as VersionChangedEvent
import pieceloading.PieceLoadingService
import pieceloading.VersionsFetcher
import app.score.Clef
import app.notation.HandSelection
import app.performance.OnHandChange
import app.subscription.SubscriptionLauncher
import userproperties.BothHandsProperty
import userproperties.LeftHandProperty
import userproperties.RightHandProperty
import webview.evaluateScript
import java.io.File
import kotlin.math.exp

/**
 * Implements JsBridge so the page can call back into the screen; the constructor receives the
 * repositories, loaders and player it uses, plus the IO dispatcher that loading and storage work
 * runs on.
 */
@Suppress("TooManyFunctions")
class PerformanceViewModel(
    private val pieceLoadingService: PieceLoadingService,
    private val versionsFetcher: VersionsFetcher,
    internal val userRepository: UserRepository,
    private val staticDataRepository: StaticDataRepository,
    val audioInterface: AudioInterface,
    private val analyticsRepository: AnalyticsRepository,
    private val subscriptionLauncher: SubscriptionLauncher,
    internal val fileDownloader: FileDownloader,
    internal val cacheDir: File,
    internal val ioDispatcher: CoroutineDispatcher
) : ViewModel(),
    JsBridge {
    /**
     * Decodes the JSON the page sends; unknown keys are skipped instead of failing the decode.
     */
    internal val json = Json { ignoreUnknownKeys = true }
    /**
     * Single source of screen state; bridge callbacks arrive off the main thread, so changes go
     * through update, which applies its lambda atomically against concurrent writers.
     */
    val _uiState = MutableStateFlow(PerformanceUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the view that scripts run in; while it is null, loadPerformanceData returns without
     * doing anything and posted commands are skipped.
     */
    val _webView = MutableStateFlow<WebView?>(null)
    val eventFlow = MutableSharedFlow<PerformanceEvent>()
    val events = eventFlow.asSharedFlow()

    init {
        // Each distinct non-null view that is set reloads the score into it; restartPlayback
        // returns early until a version is selected, so a view set before loading does nothing
        // here.
        viewModelScope.launch {
            _webView.filterNotNull().collect { restartPlayback() }
        }
        // With no stored user, the configuration keeps its default.
        viewModelScope.launch(ioDispatcher) {
            val user = userRepository.loadCurrentUser() ?: return@launch
            _uiState.update {
                // Subscribers get the full performance configuration and others the preview one;
                // loadPiece sets the same value again from a fresh read of the user.
                it.copy(configuration = if (user.isSubscriptionActive) PerformanceScreen.INSTANCE else PreviewScreen.INSTANCE)
            }
        }
        // Two settings sections are shown: print and tuner first, then transposition, versions and
        // display.
        val settingsSection = listOf(
            SettingsSection(items = listOf(MenuItem2.Print, MenuItem2.Tuner)),
            SettingsSection(
                items = listOf(MenuItem2.Transposition, MenuItem2.Versions, MenuItem2.Display),
            )
        )
        _uiState.update { it.copy(settingsSections = settingsSection) }
    }

    @JavascriptInterface
    override fun onDataLoaded() {
        WebViewLogger.log("onDataLoaded")
    }

    @JavascriptInterface
    override fun onEventTracked(event: String) {
        // A payload that is not valid JSON for BaseEventDto makes decodeFromString throw, so
        // nothing is tracked for it.
        val baseEvent = json.decodeFromString(BaseEventDto.serializer(), event)
        WebViewLogger.log("onEventTracked: $baseEvent")
        val eventParams = baseEvent.eventProperties?.toMap() ?: mapOf()
        val eventName = baseEvent.eventType
        // With map plus, the screen's analyticsParams win when a key also appears in the event's
        // own properties.
        analyticsRepository.track(AnalyticsEvent(eventName, eventParams + _uiState.value.analyticsParams, baseEvent.timestamp))
        if (eventName == "Preview_end" || eventName == "Performance") {
            // Only these two event types add to the running total; a missing, non-numeric, zero or
            // negative duration is ignored, so durations 30.5 and then 12.0 raise the total by
            // 42.5.
            val totalDuration = (baseEvent.eventProperties?.get("duration") as? JsonPrimitive)?.doubleOrNull
            if (totalDuration != null && totalDuration > 0.0) {
                _uiState.update { it.copy(performanceTotalDuration = totalDuration + it.performanceTotalDuration) }
            }
        }
    }

    @JavascriptInterface
    override fun onOpenVersionSelector() {
        handleEvent(OpenVersionSelector)
    }

    @JavascriptInterface
    override fun onScoreEnded() {
        WebViewLogger.log("onScoreEnded")
        // Whether a finished score starts over depends on the current configuration; otherwise
        // nothing happens here.
        if (_uiState.value.configuration.restartsWhenEnded()) {
            restartPlayback()
        }
    }

    @JavascriptInterface
    override fun onScorePositionChange(position: Float, autoFollow: Float) {
        val performancePosition = PerformancePosition(autoFollow, position)
        WebViewLogger.log("onScorePositionChange: $performancePosition")
        // The position is stored before seeking because seekAudio reads it back from uiState,
        // moving the audio to match where the page says the score is.
        _uiState.update { it.copy(currentPosition = performancePosition) }
        seekAudio()
    }

    @JavascriptInterface
    override fun onStatusChanged(status: String) {
        WebViewLogger.log("onStatusChanged: status=$status")
        // A status string that matches no PlaybackState is ignored.
        val playbackState = PlaybackState.entries.firstOrNull { it.status == status } ?: return
        when (playbackState) {
            PlaybackState.Playing -> {
                _uiState.update {
                    it.copy(playerStatus = PlaybackState.Playing)
                }
                // Balance is applied before play so the audio starts with the current mix.
                applyBalance()
                audioInterface.play()
            }

            PlaybackState.Paused -> {
                // Read before the update, because the update changes sheetContentType. A sheet
                // opened automatically by Listen is collapsed on pause, and play mode returns to
                // PlayAlong.
                val autoSwitch = _uiState.value.sheetContentType == BottomSheet.AutoMixer

                _uiState.update {
                    it.copy(
                        currentPlayingMode = PlayMode.PlayAlong,
                        playerStatus = PlaybackState.Paused,
                        sheetContentType = if (autoSwitch) BottomSheet.Collapsed else it.sheetContentType,
                    )
                }
                // Only collapsing an automatically opened mixer changes the sheet, so the height
                // is recomputed just then.
                if (autoSwitch) {
                    updateWindowSize()
                }
                audioInterface.pause()
            }

            // Countdown only records the status; audio starts when the page later reports Playing.
            PlaybackState.Countdown -> {
                _uiState.update {
                    it.copy(playerStatus = PlaybackState.Countdown)
                }
            }
        }
    }

    fun restartPlayback() {
        // Before a piece is loaded there is no score to reload (its files would be missing);
        // LoadPiece then loads it into the view.
        if (_uiState.value.versions.findSelectedAccompaniment() == null) return
        // The score loads off the main thread; cancellation is rethrown so the coroutine ends as
        // cancelled, and any other failure becomes the screen's error.
        viewModelScope.launch(ioDispatcher) {
            try {
                reloadScore()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setError(e)
            }
        }
    }

    @JavascriptInterface
    override fun getAudioTime(): Float {
        // Answers the page's poll with the player's position, divided by 1000 to go from
        // milliseconds to seconds.
        return audioInterface.currentPositionMs() / 1000
    }

    fun seekAudio() {
        // Uses the audio time of the position the page last reported through
        // onScorePositionChange.
        val position = _uiState.value.currentPosition.audioTime
        audioInterface.seekTo(position)
    }

    fun applyBalance() {
        val balance = _uiState.value.balance
        audioInterface.setBalance(balance)
    }

    /**
     * Builds the piece-info JSON handed to the page on each score load.
     */
    suspend fun serializeScoreInfo(): String {
        val pieceInfo = _uiState.value.scoreDetails
        val scoreInstruments = pieceInfo.automaticAdaptationData
        // Without adaptation data the field stays null; otherwise the full instrument list and the
        // user's instrument id are sent with the score's instrument ids, and that id is null when
        // no user or no preference is stored.
        val instrumentIds = if (scoreInstruments == null) {
            null
        } else {
            val fullScoreInstruments = staticDataRepository.loadInstruments()
            val userInstrumentId = userRepository.loadCurrentUser()?.preferences?.instrumentId
            ScoreInstrumentIds(
                instrumentsList = fullScoreInstruments,
                userInstrumentId = userInstrumentId,
                scoreInstrumentIds = scoreInstruments.scoreInstrumentIds
            )
        }
        val fullPieceInfo = PieceInfo(
            title = pieceInfo.title,
            author = pieceInfo.author,
            soloPart = pieceInfo.soloPart,
            tuning = pieceInfo.tuning,
            internalTransposition = pieceInfo.internalTransposition,
            version = pieceInfo.version,
            hasOtherVersions = pieceInfo.hasOtherVersions,
            previewScoreData = pieceInfo.previewScoreData,
            automaticAdaptationData = instrumentIds
        )
        return json.encodeToString(PieceInfo.serializer(), fullPieceInfo)
    }

    fun getWebView() = _webView.value

    /** Tracks one of the screen's values (the playback rate) with the screen's analytics params. */
    fun trackEvent(event: String, value: String) =
        analyticsRepository.track(AnalyticsEvent(event, _uiState.value.analyticsParams + ("value" to value), null))

    /**
     * Latest job pushing the tempo to the player; it is cancelled before each new one, so fast
     * slider moves don't queue a call each.
     */
    private var tempoJob: Job? = null

    suspend fun selectVersion(version: Int) {
        // Remembered before switching so a failed switch can be rolled back; when nothing was
        // selected it is null and no rollback happens.
        val previousVersion = _uiState.value.versions.findSelectedAccompaniment()?.pk
        try {
            // The event is tracked only when a switch really happened; picking the version already
            // selected returns false.
            if (applyVersionSwitch(version)) {
                analyticsRepository.track(VersionChangedEvent(version, _uiState.value.analyticsParams))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // On failure the error is logged, the previous version restored and the error
            // rethrown; if restoring fails too, restoreVersion's VersionRestoreException is thrown
            // from this catch in place of the first error.
            WebViewLogger.logError(null, e)
            restoreVersion(previousVersion)
            throw e
        }
    }

    /** Runs [selectVersion] on the IO dispatcher; a switch that fails shows its error. */
    fun launchVersionSwitch(version: Int) = viewModelScope.launch(ioDispatcher) {
        try {
            selectVersion(version)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            setError(e)
        }
    }

    /**
     * Returns false and changes nothing when version equals the selected accompaniment's pk;
     * otherwise it stores new versions, prepares them and returns true.
     */
    suspend fun applyVersionSwitch(version: Int): Boolean {
        val versions = _uiState.value.versions
        val currentAccompaniment = versions.findSelectedAccompaniment()
        var updatedVersions: PerformanceVersions? = versions
        if (currentAccompaniment != null && version == currentAccompaniment.pk) {
            updatedVersions = null
        } else {
            // The target accompaniment is looked up by pk inside the matching version; if none
            // matches, the piece gets a null accompaniment.
            val desiredAccompaniment = versions.findVersion(version)?.accompaniments?.find { it.pk == version }
            val opus = versions.opus
            val firstPiece = opus.piece
            // If the opus has no first piece, updatedVersions keeps the current versions, so they
            // are prepared again unchanged and true is returned.
            if (firstPiece != null) {
                val updatedPiece = firstPiece.copy(accompaniment = desiredAccompaniment)
                val pieces = opus.pieces?.toMutableList()
                // Only the first entry of the pieces list takes the new accompaniment; a null list
                // stays null.
                pieces?.set(0, updatedPiece)
                val updatedOpus = opus.copy(pieces = pieces)
                updatedVersions = versions.copy(opus = updatedOpus)
            }
        }
        val newVersions = updatedVersions ?: return false
        // isLoading is set together with the new versions so the UI shows loading before
        // preparePerformance starts.
        _uiState.update {
            it.copy(
                isLoading = true,
                versions = newVersions,
            )
        }
        // Loading failures propagate to selectVersion, which rolls back to the previous version.
        preparePerformance()
        return true
    }

    @JavascriptInterface
    override fun onConfigUpdate(config: String) {
        // The page's whole configuration replaces the stored one, and the player then follows the
        // speed and transposition ratio derived from it.
        val performanceConfig = json.decodeFromString(PerformanceConfig.serializer(), config)
        _uiState.update {
            it.copy(config = performanceConfig)
        }
        val playbackRate = _uiState.value.playbackSpeed
        audioInterface.setTimeFactor(playbackRate)
        val pitchFactor = _uiState.value.config.transpositionRatio
        audioInterface.setPitchFactor(pitchFactor)
    }

    fun setError(error: Throwable) {
        // Clearing isLoading here ends any loading indicator whenever an error is shown.
        _uiState.update { it.copy(isLoading = false, error = error) }
    }

    /**
     * Routes each UI event; most sheet changes call updateWindowSize afterwards because
     * bottomSheetHeight depends on sheetContentType.
     */
    fun handleEvent(event: PerformanceEvent) {
        when (event) {
            is OnAction -> sendUiEffect(event.action, null)

            OpenVersionSelector -> {
                // An open sheet is closed first, then the content switches to the versions list.
                clearPendingState()
                _uiState.update { it.copy(sheetContentType = BottomSheet.Versions) }
                updateWindowSize()
            }

            OpenSettings -> {
                clearPendingState()
                // Besides opening the sheet, the settings action goes through sendUiEffect so it
                // is tracked in analytics.
                _uiState.update { it.copy(sheetContentType = BottomSheet.Settings, canShowSettingsBackButton = false) }
                updateWindowSize()
                sendUiEffect(SettingsAction.INSTANCE, null)
            }

            DismissSheet -> _uiState.update { it.copy(isSheetOpen = false) }

            OpenTransposition -> {
                _uiState.update { it.copy(sheetContentType = BottomSheet.Transposition) }
                updateWindowSize()
            }

            OpenRhythm -> {
                _uiState.update { it.copy(sheetContentType = BottomSheet.Rhythm) }
                updateWindowSize()
            }

            OpenMixer -> {
                _uiState.update { it.copy(sheetContentType = BottomSheet.Mixer) }
                updateWindowSize()
            }

            BackToSettings -> {
                _uiState.update { it.copy(sheetContentType = BottomSheet.Settings, canShowSettingsBackButton = false) }
                updateWindowSize()
            }

            CollapseSheet -> {
                _uiState.update { it.copy(sheetContentType = BottomSheet.Collapsed, canShowSettingsBackButton = false) }
                updateWindowSize()
            }

            is OnDismissSheetChanged -> {
                // Dismiss changes are ignored while loading or while an error is shown, so the
                // sheet stays as it is then.
                val state = _uiState.value
                if (!state.isLoading && state.error == null) {
                    _uiState.update { it.copy(isSheetOpen = !event.dismiss) }
                }
            }

            is OnCollapsedSheetChanged -> {
                // Expand changes count only while the collapsed bar is the sheet's content.
                if (_uiState.value.sheetContentType == BottomSheet.Collapsed) {
                    _uiState.update { it.copy(isSheetOpen = event.expanded) }
                }
            }

            is LoadPiece -> {
                val request = event.performancePiece
                // Loading runs on the IO dispatcher, and a failure becomes the screen's error.
                viewModelScope.launch(ioDispatcher) {
                    try {
                        loadPiece(request)
                    } catch (e: Exception) {
                        setError(e)
                    }
                }
            }

            is OnError -> setError(event.error)

            DismissError -> {
                val error = _uiState.value.error
                if (error != null) {
                    // Both branches clear the error; only RetryableLoadError,
                    // VersionRestoreException and LoadFailedException also start
                    // preparePerformance again on viewModelScope.
                    if (error != RetryableLoadError && error !is VersionRestoreException && error !is LoadFailedException) {
                        _uiState.update { it.copy(error = null) }
                    } else {
                        _uiState.update { it.copy(error = null) }
                        // Errors of these kinds are retried after being dismissed; a retry that
                        // fails shows its own error.
                        viewModelScope.launch {
                            try {
                                preparePerformance()
                            } catch (e: Exception) {
                                setError(e)
                            }
                        }
                    }
                }
            }

            DismissPrintError -> {
                WebViewLogger.log("onPrintErrorDismissed")
                _uiState.update { it.copy(printError = null) }
            }

            PausePlayback -> {
                // The command is posted to the view only while the state is playable; otherwise
                // this event does nothing.
                if (_uiState.value.isPlayable) {
                    getWebView()?.let { view -> view.post(WebViewCommand(view, 0)) }
                }
            }

            is OnOrientationChange -> {
                // New window info changes the maximum height, so the sheet height is recomputed.
                _uiState.update { it.copy(windowInfo = event.windowInfo) }
                updateWindowSize()
            }

            is OnVersionChanged -> {
                val versionId = event.accompanimentId
                // Web playback is paused and the audio stopped before switching, so neither keeps
                // playing the old version while the new one loads.
                if (_uiState.value.isPlayable) {
                    getWebView()?.let { view -> view.post(WebViewCommand(view, 0)) }
                }
                audioInterface.stop()
                launchVersionSwitch(versionId)
            }

            PlayAgain -> {
                analyticsRepository.track(PlayAgainEvent(_uiState.value.analyticsParams))
                // Tracked first, then the score reloads through restartPlayback.
                restartPlayback()
            }

            NoAction -> {}

            is OpenSubscription -> {
                // The user is read on the IO dispatcher; the checkout opens on the main thread.
                viewModelScope.launch {
                    val user = withContext(ioDispatcher) { userRepository.loadCurrentUser() } ?: return@launch
                    subscriptionLauncher.launch(user, event.context, NavigationContext.preview, null)
                }
            }

            is OnSettingsItemClick -> when (event.type) {
                // Sheets opened from the settings list show a back button, unlike the same sheets
                // opened by their own events.
                MenuItem2.Tuner -> {
                    _uiState.update { it.copy(sheetContentType = BottomSheet.Tuner, canShowSettingsBackButton = true) }
                    updateWindowSize()
                }

                MenuItem2.Transposition -> {
                    _uiState.update { it.copy(sheetContentType = BottomSheet.Transposition, canShowSettingsBackButton = true) }
                    updateWindowSize()
                }

                MenuItem2.Display -> {
                    _uiState.update { it.copy(sheetContentType = BottomSheet.Display, canShowSettingsBackButton = true) }
                    updateWindowSize()
                }

                MenuItem2.Versions -> {
                    _uiState.update { it.copy(sheetContentType = BottomSheet.Versions, canShowSettingsBackButton = true) }
                    updateWindowSize()
                }

                // Print needs the click's context, so it is passed along; other items ignore it.
                MenuItem2.Print -> sendUiEffect(PrintAction.INSTANCE, event.context)

                else -> {}
            }

            is OnTranspositionSettingsEvent -> when (val transpositionEvent = event.event) {
                is TranspositionActionSelected -> sendUiEffect(transpositionEvent.action, null)
                is TranspositionClefSelected -> sendUiEffect(ScoreClefSetting(transpositionEvent.clef), null)
                IncreaseInterval -> {
                    val interval = _uiState.value.transpositionSettings.transpositionInterval
                    // The interval stays within -11 to 11 semitones: at 10 an increase sends 11,
                    // at 11 it sends nothing.
                    if (interval < 11) {
                        sendUiEffect(TranspositionIntervalSetting(interval + 1), null)
                    }
                }

                DecreaseInterval -> {
                    val interval = _uiState.value.transpositionSettings.transpositionInterval
                    if (interval > -11) {
                        sendUiEffect(TranspositionIntervalSetting(interval - 1), null)
                    }
                }

                IncreaseOctave -> {
                    val octave = _uiState.value.transpositionSettings.transpositionOctave
                    // The octave stays within -2 to 2, checked the same way as the interval.
                    if (octave < 2) {
                        sendUiEffect(TranspositionOctaveSetting(octave + 1), null)
                    }
                }

                DecreaseOctave -> {
                    val octave = _uiState.value.transpositionSettings.transpositionOctave
                    if (octave > -2) {
                        sendUiEffect(TranspositionOctaveSetting(octave - 1), null)
                    }
                }
            }

            is OnTunerSettingsEvent -> when (event.event) {
                TuningIncreased -> {
                    // Tuning has no upper bound here; decreases stop at 1, since only values above
                    // 1 are decremented.
                    val tuning = _uiState.value.tuningSettings.frequency
                    sendUiEffect(TuningSetting(tuning + 1), null)
                }

                TuningDecreased -> {
                    val tuning = _uiState.value.tuningSettings.frequency
                    if (tuning > 1) {
                        sendUiEffect(TuningSetting(tuning - 1), null)
                    }
                }
            }

            is OnDisplaySettingsEvent -> when (val displayEvent = event.event) {
                is DisplayClefSelected -> sendUiEffect(ScoreClefSetting(displayEvent.clef), null)
                is CountdownModeSelected -> sendUiEffect(CountdownModeSetting(displayEvent.mode), null)
            }

            is OnHandSettingsEvent -> sendUiEffect(HandSetting(event.event.hand), null)
        }
    }

    fun clearPendingState() {
        if (!_uiState.value.isSheetOpen) return
        _uiState.update { it.copy(isSheetOpen = false) }
    }

    fun sendUiEffect(action: PerformanceAction, context: Context?) {
        // Only the settings, print and balance actions are tracked in analytics.
        if (action == SettingsAction.INSTANCE || action == PrintAction.INSTANCE || action is BalanceSetting) {
            analyticsRepository.track(PerformanceActionEvent(action, _uiState.value.analyticsParams))
        }
        when (action) {
            PlayPauseAction.INSTANCE -> {
                // Which command is posted depends on isPlayable; each runs on the view's UI thread
                // through post.
                if (_uiState.value.isPlayable) {
                    getWebView()?.let { view -> view.post(WebViewCommand(view, 0)) }
                } else {
                    getWebView()?.let { view -> view.post(WebViewCommand(view, 2)) }
                }
            }

            ListenAction.INSTANCE -> {
                // State is read once before the update, so the fallback sheet and the isPlayable
                // check below come from before the change.
                val state = _uiState.value
                val isBalanceVisible = state.hasMixerSettings
                // With mixer settings the AutoMixer sheet opens; the Paused handler later
                // collapses it and returns the mode to PlayAlong.
                _uiState.update {
                    it.copy(
                        currentPlayingMode = PlayMode.WithSolo,
                        sheetContentType = if (isBalanceVisible) BottomSheet.AutoMixer else state.sheetContentType
                    )
                }
                if (isBalanceVisible) {
                    updateWindowSize()
                }
                if (state.isPlayable) {
                    applyBalance()
                } else {
                    getWebView()?.let { view -> view.post(WebViewCommand(view, 2)) }
                }
            }

            RewindAction.INSTANCE -> {
                getWebView()?.let { view -> view.post(WebViewCommand(view, 1)) }
            }

            SettingsAction.INSTANCE -> {}

            PrintAction.INSTANCE -> {
                // Printing needs a context and the selected accompaniment's edited PDF URL;
                // without either nothing happens.
                if (context != null) {
                    val state = _uiState.value
                    val accompaniment = state.versions.findSelectedAccompaniment()
                    val pdfUrl = accompaniment?.editedPdfFile
                    if (pdfUrl != null) {
                        val title = state.versions.opus.title
                        // The file name is the URL's last path segment, so ".../files/score.pdf"
                        // gives "score.pdf".
                        val fileName = pdfUrl.substringAfterLast("/")
                        viewModelScope.launch {
                            printPdf(state, context, fileName, pdfUrl, title)
                        }
                    }
                }
            }

            is TranspositionIntervalSetting -> updateSetting("transpositionInterval", action.semitone.toString())

            is TranspositionOctaveSetting -> updateSetting("transpositionOctave", action.octave.toString())

            is TranspositionInstrumentSetting -> updateSetting("instrumentTransposition", action.semitone.toString())

            is TuningSetting -> {
                val tuning = action.frequency
                // The page gets the new tuning first, then it is saved for the user on the IO
                // dispatcher.
                updateSetting("tuning", tuning.toString())
                viewModelScope.launch(ioDispatcher) { userRepository.updateTuning(tuning) }
            }

            is ScoreClefSetting -> {
                // The clef is sent as JSON, where a null clef becomes the literal null.
                updateSetting("clef", json.encodeToString(Clef.serializer().nullable, action.clef))
            }

            is CountdownModeSetting -> {
                val countdownMode = action.mode
                updateSetting("countdownMode", json.encodeToString(CountdownMode.serializer(), countdownMode))
                viewModelScope.launch { userRepository.updateMode(countdownMode) }
            }

            is HandSetting -> {
                val hand = action.hand
                // The hand is saved, then that hand's version closest to the current level is loaded.
                viewModelScope.launch(ioDispatcher) {
                    userRepository.updateHand(hand)
                    releasePlaybackAction(OnHandChange(hand))
                }
            }

            is BalanceSetting -> {
                // Balance is stored first because applyBalance reads it back from uiState.
                _uiState.update { it.copy(balance = action.balance) }
                applyBalance()
            }

            is TempoSetting -> {
                // The slider value maps exponentially onto the tempo factor
                val scale = PerformanceUiState.speedScale
                // tempoFactor = reference * e^(logDivisor * value). A value of 0 gives exactly the
                // reference, and every increase of 1/logDivisor in the value multiplies it by e.
                val tempoFactor = (exp((scale.logDivisor * action.tempo).toDouble()) * scale.reference).toFloat()
                _uiState.update {
                    it.copy(config = it.config.copy(playbackRate = tempoFactor))
                }
                tempoJob?.cancel()
                tempoJob = viewModelScope.launch {
                    audioInterface.setTimeFactor(_uiState.value.playbackSpeed)
                }
            }
        }
    }

    /**
     * Loads the performance data into the WebView.
     *
     * @param webPage The web page file containing the performance content.
     * @param scoreData The score data file containing the score information.
     */
    suspend fun loadPerformanceData(webPage: File, scoreData: File) {
        // Without a view the call returns silently and the score is not shown.
        val webView = getWebView() ?: return

        // Each file is embedded in a JavaScript template literal: backslashes are escaped first so
        // the ones added for backticks and dollar signs aren't doubled, and a`b${x} becomes
        // a\`b\${x}.
        val webPageContent = escapeTemplateLiteral(webPage.readText())
        val scoreDataContent = escapeTemplateLiteral(scoreData.readText())
        val scoreInfoJsonString = serializeScoreInfo()
        val configJsonString = json.encodeToString(PerformanceConfig.serializer(), _uiState.value.config)

        // Score info and config go in as raw JSON, which is valid JavaScript object syntax, while
        // the file contents go in as strings.
        webView.evaluateScript(
            "window.performanceInitializer.loadData(`$webPageContent`, `$scoreDataContent`, $scoreInfoJsonString, $configJsonString)"
        )
    }

    private fun escapeTemplateLiteral(text: String): String =
        text.replace("\\", "\\\\").replace("`", "\\`").replace("\$", "\\\$")

    /**
     * A rollback that fails is wrapped in VersionRestoreException, a kind DismissError retries.
     */
    private suspend fun restoreVersion(version: Int?) {
        if (version == null) return
        try {
            applyVersionSwitch(version)
        } catch (e: CancellationException) {
            // Cancellation while restoring the previous version is ignored
        } catch (e: Throwable) {
            throw VersionRestoreException(e)
        }
    }

    suspend fun loadPiece(request: PieceRequest) {
        // Any earlier error is cleared and loading shown before the fetch starts.
        _uiState.update {
            it.copy(isLoading = true, error = null)
        }
        // Loading stops with an exception when no user is stored or the user has no instrument id;
        // the caller shows it as the error.
        val user = userRepository.loadCurrentUser() ?: throw Exception("No user in database")
        val versions = versionsFetcher.fetchVersions(request, user)
        // yield lets a cancelled coroutine stop after the fetch, before state changes.
        yield()
        val mode = if (user.isSubscriptionActive) PerformanceScreen.INSTANCE else PreviewScreen.INSTANCE
        val instrumentId = user.preferences.instrumentId ?: throw Exception("No user instrument ID")
        val instrument = staticDataRepository.loadInstrument(instrumentId)
        // The instrument's transposition goes into the config that is later sent to the page.
        _uiState.update {
            it.copy(
                isLoading = true,
                configuration = mode,
                versions = versions,
                config = it.config.copy(instrumentTransposition = instrument.transposition)
            )
        }
        preparePerformance()
    }

    suspend fun loadAudio() {
        val accompaniment = _uiState.value.versions.findSelectedAccompaniment()
        val (audioFile, secondaryAudioFile) = pieceLoadingService.loadAudioFiles(accompaniment)
        yield()
        // The current audio is stopped before the new files load, then position, speed, pitch and
        // balance are pushed again to match the current state.
        audioInterface.stop()
        audioInterface.loadFiles(audioFile.absolutePath, secondaryAudioFile?.absolutePath)
        yield()
        seekAudio()
        val playbackRate = _uiState.value.playbackSpeed
        audioInterface.setTimeFactor(playbackRate)
        val pitchFactor = _uiState.value.config.transpositionRatio
        audioInterface.setPitchFactor(pitchFactor)
        applyBalance()
    }

    private suspend fun reloadScore() {
        val accompaniment = _uiState.value.versions.findSelectedAccompaniment()
        val (webPage, scoreData) = pieceLoadingService.loadScoreFiles(accompaniment)
        // yield lets cancellation stop the load before the score reaches the view.
        yield()
        loadPerformanceData(webPage, scoreData)
    }

    /**
     * coroutineScope returns only once both loads finish; if one throws, the other is cancelled
     * and the error propagates before isLoading is cleared, leaving that to the caller's setError.
     */
    suspend fun preparePerformance() {
        _uiState.update { it.copy(isLoading = true) }
        coroutineScope {
            launch { loadAudio() }
            launch { reloadScore() }
        }
        _uiState.update { it.copy(isLoading = false) }
        // The selected accompaniment's hand side is set as a user property; with no accompaniment
        // or hand side nothing is set.
        val handProperty = when (_uiState.value.versions.findSelectedAccompaniment()?.handSide()) {
            null -> null
            HandSelection.Left -> LeftHandProperty
            HandSelection.Right -> RightHandProperty
            HandSelection.Both -> BothHandsProperty
        }
        if (handProperty != null) {
            viewModelScope.launch { analyticsRepository.setUserProperty(handProperty) }
        }
    }

    private fun updateWindowSize() {
        val state = _uiState.value
        WebViewLogger.log("_uiState.value.windowInfo?.screenWidthInfo: ${_uiState.value.windowInfo?.screenWidthInfo}")
        // Without window info the maximum is 0, so bottomSheetHeight becomes 0.
        val maxHeight = state.windowInfo?.screenHeight?.value ?: 0f
        val pieceHeight = when (state.sheetContentType) {
            BottomSheet.Collapsed -> 64f
            BottomSheet.Transposition -> 390f
            BottomSheet.Rhythm -> 190f
            BottomSheet.Mixer, BottomSheet.AutoMixer -> 140f
            BottomSheet.Versions -> 500f
            BottomSheet.Settings -> if (_uiState.value.windowInfo?.screenWidthInfo == CompactScreen) 280f else 400f
            BottomSheet.Tuner -> 170f
            BottomSheet.Display -> 260f
        }
        _uiState.update {
            // The height is the smaller of the sheet's and the screen's, so Versions on a 450 dp
            // tall screen gets 450.dp and on an 800 dp one gets 500.dp.
            it.copy(bottomSheetHeight = minOf(pieceHeight, maxHeight).dp)
        }
    }

    /**
     * Runs on viewModelScope and is not awaited, so the update is lost if the scope is cleared
     * first. The page gets the setting first, then the user's preferences store it.
     */
    fun updateSetting(key: String, value: String) {
        viewModelScope.launch {
            // The page is updated before the preference is stored, in this order within the one
            // coroutine.
            updatePerformanceSetting(key, value)
            userRepository.updatePreference(key, value)
        }
    }
}
