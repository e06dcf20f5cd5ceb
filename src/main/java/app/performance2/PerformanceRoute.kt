package app.performance2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.widgets.ScreenContentWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.layout.WindowSizeClasses
import app.model.CountdownMode
import app.notation.HandSelection
import app.ui2.CallbackInvoker
import app.ui2.FilterEventMapper
import app.events.EventRouter
import app.ui.cards.ClickHandler
import app.performance.ListenAction
import app.performance.PerformanceHandsSettingsUiState
import app.performance.PerformancePiece
import com.velratix.metronaut.R
import com.velratix.metronaut.core.navigation.PerformanceNavRoute
import kotlinx.coroutines.CoroutineScope
import app.settings.ClefOption
import model.DecreaseInterval
import model.DecreaseOctave
import model.IncreaseInterval
import model.IncreaseOctave
import model.TuningDecreased
import model.TuningIncreased
import org.koin.androidx.compose.koinViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.analytics2.NavigationContext
import app.ui.screens2.CachedActionFunction0
import app.ui.screens2.ScreenEffectFunction1
import app.analytics3.TimedEvent
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsRepository
import app.analytics3.TimedEventSpan
import app.billing.flow.ReleaseCallbacks
import app.data.PerfStatsRepository
import app.data.UserRepository
import app.performance.ui.PerfSummaryContent
import app.performance.ui.PerfSummaryParams
import kotlinx.coroutines.flow.update
import org.koin.compose.koinInject

/**
 * The performance screen in its plainest source form: the score page, the play, rewind and listen
 * controls, the sheet that the view model opens, and its error with a retry.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PerformanceRoute(
    route: PerformanceNavRoute,
    onClose: () -> Unit,
    onPieceSelected: (PerformanceNavRoute) -> Unit,
    viewModel: PerformanceViewModel = koinViewModel(),
    userRepository: UserRepository = koinInject(),
    perfStats: PerfStatsRepository = koinInject(),
    sync: ReleaseCallbacks = koinInject(),
    analytics: AnalyticsRepository = koinInject(),
) {
    val stateHolder = viewModel.uiState.collectAsState()
    val state by stateHolder
    val context = LocalContext.current
    val router = remember(viewModel) { EventRouter(viewModel) }
    val onEvent: (PerformanceEvent) -> Unit = { router(it) }
    val piece = PerformancePiece(route.pieceId, route.accompanimentId)
    // The settings sheet's callbacks, as the first commit's FilterEventMapper maps them to events.
    val settingsEvent = { kind: Int -> FilterEventMapper(kind) { onEvent(it as PerformanceEvent) } }
    // Once the page has loaded, the piece is asked for.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.isWebViewReady, block = ScoreStateCollector(state, onEvent, piece, null) as suspend CoroutineScope.() -> Unit)
    // The window's size sets the sheet's height.
    val windowInfo = WindowSizeClasses.rememberWindowSizeClass()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(windowInfo, block = ActionDispatchLambda(onEvent, windowInfo, null) as suspend CoroutineScope.() -> Unit)
    // The time on this screen is the performance's span; leaving it after playing uploads the
    // practice (PerfEventHandler) and shows the summary.
    val span = remember { CachedActionFunction0(null, NavigationContext.performance, "performance", 0)() as TimedEventSpan }
    var showPerfSummary by remember { mutableStateOf(false) }
    var summaryDuration by remember { mutableIntStateOf(0) }
    BackHandler(enabled = !showPerfSummary) {
        // A performance that played shows its summary, otherwise the screen closes.
        CachedActionFunction0({ showPerfSummary = true }, onClose, stateHolder, 3)()
    }
    if (showPerfSummary) {
        PerfSummaryContent(PerfSummaryParams(piece, summaryDuration), state.scoreDetails.title, onClose, onPieceSelected = { opus ->
            opus.piece?.let { onPieceSelected(PerformanceNavRoute(it.pk)) }
        })
        return
    }
    // The span runs while the screen is resumed (ScreenEffectFunction1 kind 0); when it pauses or
    // the summary or home replaces it, the span's end is tracked and handed on here.
    val onSpanEnd = rememberUpdatedState { event: Any? ->
        PerfEventHandler(
            stateHolder.value, viewModel.viewModelScope, viewModel.ioDispatcher, { summaryDuration = it },
            { viewModel._uiState.update { it.copy(performanceTotalDuration = 0.0) } }, userRepository, perfStats, sync,
        )(event as TimedEvent)
    }
    LifecycleResumeEffect(span) { ScreenEffectFunction1(span, analytics, onSpanEnd, 0)(this) as LifecyclePauseOrDisposeEffectResult }
    // The screen stays on while the performance is resumed (ScreenEffectFunction1 kind 4).
    val view = LocalView.current
    LifecycleResumeEffect(viewModel) { ScreenEffectFunction1(null, view, viewModel, 4)(this) as LifecyclePauseOrDisposeEffectResult }
    // The view model's effects: a free user who asks for what needs a subscription is sent to it.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { if (it is NavigateToSubscription) onEvent(OpenSubscription(context)) }
    }
    val scope = rememberCoroutineScope()
    Column {
        Text(state.scoreDetails.title)
        if (state.configuration.isPreview()) {
            TextButton({ scope.launch { LoadUserThenSendCoroutine(viewModel)(this) } }) { Text(stringResource(R.string.performance_subscribe)) }
        }
        state.printError?.let {
            Text(stringResource(R.string.performance_print_not_available))
            TextButton({ onEvent(DismissPrintError) }) { Text(stringResource(R.string.performance_close)) }
        }
        Box(Modifier.fillMaxWidth().height(240.dp)) { WebViewContent(viewModel, true, onEvent) }
        state.error?.let { error ->
            Text(if (error == RetryableLoadError) stringResource(R.string.deeplink_no_connection) else error.message ?: error.toString())
            // DismissError loads again after a failed load (these errors) and only clears the others.
            val retried = error == RetryableLoadError || error is VersionRestoreException || error is LoadFailedException
            TextButton({ onEvent(DismissError) }) { Text(stringResource(if (retried) R.string.performance_retry else R.string.performance_close)) }
        }
        Row {
            val play = if (state.isPlayable) R.string.performance_pause else R.string.performance_play
            // The first commit's StateEventAction: kind 1 plays or pauses while seeking is enabled, kind 0 rewinds.
            TextButton(StateEventAction(state, onEvent, 1), enabled = state.isControlsEnabled) { Text(stringResource(play)) }
            TextButton(StateEventAction(state, onEvent, 0), enabled = state.isControlsEnabled) { Text(stringResource(R.string.performance_rewind)) }
            TextButton({ onEvent(OnAction(ListenAction.INSTANCE)) }, enabled = state.isControlsEnabled) { Text(stringResource(R.string.performance_listen)) }
        }
        Row {
            TextButton(NavigationEventAction(3) { onEvent(it as PerformanceEvent) }, enabled = state.isMenuEnabled) { Text(stringResource(R.string.performance_settings)) }
            TextButton({ onEvent(PlayAgain) }, enabled = state.isControlsEnabled) { Text(stringResource(R.string.performance_play_again)) }
            TextButton({ onEvent(OpenRhythm) }, enabled = state.isControlsEnabled) { Text(stringResource(R.string.performance_tempo_sheet)) }
            TextButton({ onEvent(OpenMixer) }, enabled = state.hasMixerSettings) { Text(stringResource(R.string.performance_balance_sheet)) }
        }
        if (!state.isSheetContentDefault) {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                when (state.sheetContentType) {
                    // Each item's click is the first commit's ClickHandler kind 9.
                    SheetContentType.Settings -> state.settingsSections.flatMap { it.items }.forEach { item ->
                        TextButton(ClickHandler(9, { it: MenuItem2 -> onEvent(OnSettingsItemClick(it, context)) }, item)) { Text(item.name) }
                    }
                    SheetContentType.Versions -> {
                        // The first commit's version list: each group, its difficulty levels and their versions.
                        val selected = state.versions.findSelectedAccompaniment()?.pk
                        state.versions.versionGroups.forEach { VersionGroupList(selected = selected, versionGroup = it, onVersionSelected = settingsEvent(26)) }
                        Row {
                            // The hands, in the order of the first commit's CallbackInvoker indexes 20 to 22.
                            listOf(HandSelection.Left, HandSelection.Both, HandSelection.Right).forEachIndexed { i, hand ->
                                TextButton(CallbackInvoker(20 + i, settingsEvent(18))) {
                                    Text(stringResource(PerformanceHandsSettingsUiState(hand).titleResId))
                                }
                            }
                        }
                    }
                    SheetContentType.Rhythm -> {
                        // The slider's position: up plays slower, down faster.
                        Text(stringResource(R.string.performance_tempo, state.tempo))
                        Row {
                            TextButton({ settingsEvent(23)(state.tempoSliderPosition + 0.25f) }) { Text(stringResource(R.string.performance_slower)) }
                            TextButton({ settingsEvent(23)(state.tempoSliderPosition - 0.25f) }) { Text(stringResource(R.string.performance_faster)) }
                        }
                    }
                    SheetContentType.Mixer, SheetContentType.AutoMixer -> {
                        val balance = state.initialBalance
                        Text(stringResource(R.string.performance_balance, (balance * 100).toInt()))
                        Row {
                            TextButton({ settingsEvent(21)(maxOf(0f, balance - 0.25f)) }) { Text("-") }
                            TextButton({ settingsEvent(21)(minOf(1f, balance + 0.25f)) }) { Text("+") }
                        }
                    }
                    SheetContentType.Transposition -> {
                        val transposition = state.transpositionSettings
                        // The interval's stepper is the first commit's ScreenContentWrapper (kind 1): the side it went to shows selected.
                        val interval = transposition.transpositionInterval
                        ScreenContentWrapper(
                            1, Modifier, interval < 0, interval != 0, stringResource(R.string.performance_interval), interval.toString(),
                            { onEvent(OnTranspositionSettingsEvent(DecreaseInterval)) }, { onEvent(OnTranspositionSettingsEvent(IncreaseInterval)) },
                        )()
                        // The instrument's transposition is picked from -24 to 24 semitones, an index from 0.
                        Text(stringResource(R.string.performance_instrument_transposition, transposition.instrumentTransposition))
                        Row {
                            TextButton({ settingsEvent(24)(transposition.instrumentTransposition + 24 - 1) }) { Text("-") }
                            TextButton({ settingsEvent(24)(transposition.instrumentTransposition + 24 + 1) }) { Text("+") }
                        }
                        Text(stringResource(R.string.performance_octave, transposition.transpositionOctave))
                        Row {
                            TextButton({ onEvent(OnTranspositionSettingsEvent(DecreaseOctave)) }) { Text("-") }
                            TextButton({ onEvent(OnTranspositionSettingsEvent(IncreaseOctave)) }) { Text("+") }
                        }
                        // The transposition clef: FilterEventMapper kind 25 makes the ClefChangeEvent, kind 22 wraps it.
                        FlowRow {
                            ClefOption.entries.forEach { option ->
                                TextButton({ FilterEventMapper(25, settingsEvent(22))(option.ordinal) }) { Text(option.name) }
                            }
                        }
                    }
                    SheetContentType.Tuner -> {
                        Text(stringResource(R.string.performance_tuning, state.tuningSettings.frequency))
                        Row {
                            TextButton({ onEvent(OnTunerSettingsEvent(TuningDecreased)) }) { Text("-") }
                            TextButton({ onEvent(OnTunerSettingsEvent(TuningIncreased)) }) { Text("+") }
                        }
                    }
                    SheetContentType.Display -> {
                        // The clef picker and the countdown send their choice through FilterEventMapper
                        // kinds 19 and 14, which kind 20 wraps as the view model's display event.
                        val display = settingsEvent(20)
                        FlowRow {
                            ClefOption.entries.forEach { option ->
                                TextButton({ FilterEventMapper(19, display)(option.ordinal) }) { Text(option.name) }
                            }
                        }
                        CountdownMode.entries.forEach { mode ->
                            TextButton({ FilterEventMapper(14, display)(mode) }) {
                                Text(stringResource(R.string.performance_countdown, mode.value))
                            }
                        }
                    }
                    else -> {}
                }
                TextButton(NavigationEventAction(4) { onEvent(it as PerformanceEvent) }) { Text(stringResource(R.string.performance_close)) }
            }
        }
    }
}
