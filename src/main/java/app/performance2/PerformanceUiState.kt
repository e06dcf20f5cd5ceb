/*
 * Holds the immutable state of the performance screen and derives from it everything the screen
 * and analytics read. Callers change it only through copy, for example webViewReady, and each new
 * instance recomputes all body values from its constructor fields. Settings values fall back to
 * defaults when the config leaves them unset. Mixer values, playability and enable flags come from
 * the selected accompaniment, playing mode and player status.
 */
package app.performance2

import app.analytics2.NavigationContext
import app.audio.PlaybackSpeedScale
import app.catalog.PerformanceVersions
import app.layout.WindowInfo
import app.model.CountdownMode
import app.model.CursorMode
import app.model.PageScrollingMode
import app.performance.AutomaticAdaptationData
import app.performance.MusicXMLInfos
import app.performance.PerformanceConfigContent
import app.performance.PerformanceDisplaySettingsUiState
import app.performance.PerformanceHandsSettingsUiState
import app.performance.PerformancePosition
import app.performance.PerformanceTranspositionSettingsUiState
import app.performance.PerformanceTunerSettingsUiState
import app.performance.PieceInfo
import app.performance.PlaybackState
import app.performance.PreviewScoreData
import app.performance.PreviewScreen
import app.performance.ScoreSegment
import app.printing.ItemType
import app.support.AppHelpers
import kotlin.math.ln
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only the constructor fields take part in equals, hashCode and copy. Body values are computed
 * once per instance, in declaration order.
 */
data class PerformanceUiState(
    val isLoading: Boolean = true,
    val configuration: AppHelpers = PreviewScreen.INSTANCE,
    val currentPosition: PerformancePosition = PerformancePosition(0f, 0f),
    val scoreSegment: ScoreSegment? = null,
    val currentPlayingMode: RecommendationContinuation = RecommendationContinuation.PlayAlong,
    val isWebViewReady: Boolean = false,
    val error: Throwable? = null,
    val printError: ItemType? = null,
    val versions: PerformanceVersions = PerformanceVersions.EMPTY,
    val scoreInfo: MusicXMLInfos? = null,
    val playerStatus: PlaybackState = PlaybackState.Paused,
    val balance: Float? = null,
    val windowInfo: WindowInfo? = null,
    val isSheetOpen: Boolean = false,
    val sheetContentType: SheetContentType = SheetContentType.Default,
    val canShowSettingsBackButton: Boolean = false,
    val bottomSheetHeight: Dp = 64.dp,
    val settingsSections: List<SettingsSection> = emptyList(),
    val isMetronomeEnabled: Boolean = false,
    val performanceTotalDuration: Double = 0.0,
    val config: PerformanceConfigContent = PerformanceConfigContent()
) {
    /**
     * An unset tuning becomes 440. Transposition fields fall back to 0 below.
     */
    val tuningSettings = PerformanceTunerSettingsUiState(config.tuning ?: 440)
    val metronomeSettings = PerformanceDisplaySettingsUiState(
        clef = config.clef,
        countdownMode = config.countdownMode ?: CountdownMode.DEFAULT,
        cursorMode = config.cursorMode ?: CursorMode.Beats,
        pageScrollingMode = config.pageScrollingMode ?: PageScrollingMode.Continuous
    )
    val transpositionSettings = PerformanceTranspositionSettingsUiState(
        config.transpositionInterval ?: 0,
        config.instrumentTransposition ?: 0,
        config.transpositionOctave ?: 0
    )
    val wasLoading = isLoading
    val isReady = !isLoading
    /**
     * Preview configurations report the preview navigation context, and all others report
     * performance.
     */
    val scoreDisplayMode = if (configuration.isPreview()) NavigationContext.preview else NavigationContext.performance

    // Branches follow the declaration order of PlaybackState
    val isPlayable = when (playerStatus.ordinal) {
        // Ordinals 0 and 2 count as playable.
        0, 2 -> true
        // Ordinal 1 is not playable, and any other ordinal throws.
        1 -> false
        else -> throw NoWhenBranchMatchedException()
    }
    val playbackSpeed = config.playbackRate ?: 1f
    /**
     * The tempo is the inverse of the playback rate. A rate of 0.5 gives 200, a rate of 2 gives
     * 50, and a rate of zero is guarded to 100 to avoid dividing by zero.
     */
    val tempo = if (playbackSpeed == 0f) 100 else (100f / playbackSpeed).toInt()
    /**
     * The slider position is ln(rate / reference) / logDivisor. A rate equal to the scale's
     * reference gives position 0.
     */
    val tempoSliderPosition = (ln((playbackSpeed / speedScale.reference).toDouble()) / speedScale.logDivisor).toFloat()
    /**
     * Mixer settings exist only when the selected accompaniment has an alternate recording.
     */
    val hasMixerSettings = versions.findSelectedAccompaniment()?.altRecording != null
    /**
     * An explicit balance wins. Otherwise the default is 0.5 with a mixer and 0 without one.
     */
    val initialBalance = balance ?: if (hasMixerSettings) 0.5f else 0f
    /**
     * In WithSolo mode the value is the balance, or 0.5 if unset, when a mixer exists, and 1.0
     * without a mixer. In the other modes it is 1.0 with a mixer and 0.0 without one.
     */
    val mixerValue = if (currentPlayingMode == RecommendationContinuation.WithSolo) {
        if (hasMixerSettings) {
            balance ?: 0.5f
        } else {
            1.0f
        }
    } else {
        if (hasMixerSettings) {
            1.0f
        } else {
            0.0f
        }
    }
    /**
     * A missing title, author or version label becomes an empty string. Preview bounds are filled
     * only in preview mode with a selected accompaniment.
     */
    val scoreDetails = PieceInfo(
        title = versions.opus.piece?.title ?: "",
        author = versions.opus.author?.fullName ?: "",
        soloPart = versions.findSelectedAccompaniment()?.soloPart,
        tuning = config.tuning,
        internalTransposition = versions.findSelectedAccompaniment()?.transposition,
        version = versions.selectedVersion()?.label ?: "",
        hasOtherVersions = versions.hasSeveralAccompaniments,
        previewScoreData = versions.findSelectedAccompaniment().let { accompaniment ->
            if (accompaniment == null || !configuration.isPreview()) null
            else PreviewScoreData(
                startMeasure = accompaniment.previewBeginMeasure,
                startBeat = accompaniment.previewBeginPulsation,
                endMeasure = accompaniment.previewEndMeasure,
                endBeat = accompaniment.previewEndPulsation,
                measureNumber = scoreInfo?.measureNumber
            )
        },
        automaticAdaptationData = AutomaticAdaptationData(
            instrumentsList = null, userInstrumentId = null, scoreInstrumentIds = versions.findSelectedAccompaniment()?.instruments?.map { it.pk } ?: emptyList()
        )
    )
    /**
     * Printing is allowed only when a version is selected and it covers all hands. A missing
     * version gives false.
     */
    val isPrintAllowed = versions.selectedVersion()?.coversAllHands() == true
    /**
     * This must stay below tempo, the settings and mixerValue, because it reads them during
     * construction. LinkedHashMap keeps insertion order, and keys put later overwrite any same
     * keys from the display mode, opus details or accompaniment info.
     */
    val analyticsParams = LinkedHashMap<String, Any?>().apply {
        putAll(scoreDisplayMode.properties)
        putAll(versions.opus.details.value)
        versions.findSelectedAccompaniment()?.lazyInfo?.value?.let { putAll(it) }
        put("mode", currentPlayingMode.analyticsValue)
        put("playingState", playerStatus.analyticsValue)
        put("tempo", tempo)
        put("transpositionInstrument", transpositionSettings.instrumentTransposition)
        put("tuning", tuningSettings.frequency)
        config.clef?.let { clef ->
            put("scoreClef", clef.id)
        }
        // The mixer key is sent only when mixer settings exist. Clef and hand settings are
        // likewise added only when non-null.
        if (hasMixerSettings) {
            put("mixer", mixerValue)
        }
        put("countDownKind", metronomeSettings.countdownMode.value)
        buildHandSettings()?.let {
            put("handSettingsMode", it)
        }
    }
    /**
     * Loading or an error dims the content to 0.4. The flags below disable controls in the same
     * two cases.
     */
    val contentAlpha = if (isLoading || error != null) 0.4f else 1.0f
    /**
     * The menu is also disabled while the status counts as playable.
     */
    val isMenuEnabled = !isPlayable && !isLoading && error == null
    val isControlsEnabled = !isLoading && error == null
    val isSeekEnabled = !isLoading && error == null
    val isSheetBackEnabled = !isSheetOpen && !isLoading && error == null
    val isSheetContentDefault = sheetContentType == SheetContentType.Default

    /** The state once the score page has loaded; the web view client sets it. */
    fun webViewReady() = copy(isWebViewReady = true)

    /**
     * This is called from the analyticsParams initializer, so it must read only constructor
     * fields. It returns null when no accompaniment is selected or that accompaniment has no hand
     * side.
     */
    fun buildHandSettings(): PerformanceHandsSettingsUiState? {
        val acc = versions.findSelectedAccompaniment() ?: return null
        val side = acc.handSide() ?: return null
        return PerformanceHandsSettingsUiState(side)
    }
    companion object {
        /**
         * The scale is shared by all instances and is used for the slider position.
         */
        val speedScale = PlaybackSpeedScale()
    }
}
