// The branches of FilterEventMapper that wait on what they send (README says which): focus (kind 0),
// widget recommendations (1) and the performance settings
// (15 to 17, 22 and 25). Each goes back into FilterEventMapper once its event compiles.

import androidx.compose.ui.focus.FocusState
import app.catalog.Version
import app.login.logging.WebViewLogger
import app.model.CountdownMode
import app.model.user.Credentials
import app.model.user.LogLevel
import app.model.user.UserStatus
import app.score.Clef
import app.onboarding2.SelectUserGenre
import app.onboarding2.SelectUserInstrument
import app.onboarding2.SelectUserLevel
import app.onboarding2.SelectUserStatus
import app.performance.ClefChangeEvent
import app.performance.ClefChangeUiEvent
import app.performance.ClefListener
import app.performance.MixerGainSetting
import app.performance.OnAction
import app.performance.OnCountdownModeChange
import app.performance.OnHandChange
import app.performance.PerformanceEvent
import app.performance.TempoSetting
import app.performance.TranspositionInstrumentSetting
import app.performance2.OnDisplaySettingsEvent
import app.performance2.OnHandSettingsEvent
import app.performance2.OnSettingChange
import app.performance2.OnVersionChanged
import app.performance2.PerformanceBarItem
import app.performance2.TranspositionSettingsEvent
import app.settings.ClefOption
import app.widgets.WidgetRecommendationEvent

            0 ->
                run {
                    val item = p1 as FocusState
                    onEvent(item.a())
                }

            1 ->
                run {
                    val item = p1 as Boolean
                    onEvent(
                        WidgetRecommendationEvent(
                            shouldDisplayWidgetRecommendation = item,
                        ),
                    )
                }


            15 ->
                run {
                    // Kinds 15, 16 and 17 behave the same way and forward the bar item's own
                    // event.
                    val item = p1 as PerformanceBarItem
                    onEvent(item.event)
                }

            16 ->
                run {
                    val barItem = p1 as PerformanceBarItem
                    onEvent(barItem.event)
                }

            17 ->
                run {
                    val barItem = p1 as PerformanceBarItem
                    onEvent(barItem.event)
                }



            22 ->
                run {
                    val item = p1 as PerformanceEvent
                    onEvent(TranspositionSettingsEvent(performanceEvent = item))
                }

            25 ->
                run {
                    val option = p1 as Int
                    // This maps the same way as kind 19 but emits ClefChangeEvent.
                    val clef =
                        when (ClefOption.entries[option]) {
                            ClefOption.OFF -> null
                            ClefOption.G -> Clef.G2
                            ClefOption.G_P8 -> Clef.G2P8
                            ClefOption.G_M8 -> Clef.G2M8
                            ClefOption.C -> Clef.C3
                            ClefOption.C_P8 -> Clef.C4
                            ClefOption.F -> Clef.F4
                            ClefOption.F_P8 -> Clef.F4P8
                            ClefOption.F_M8 -> Clef.F4M8
                        }
                    onEvent(ClefChangeEvent(newClef = clef))
                }
