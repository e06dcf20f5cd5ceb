// The branches of FilterEventMapper that wait on what they send (README says which): widget
// recommendations (kind 1) and the performance bar's items (15 to 17). Each goes back into FilterEventMapper once its event compiles.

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
import app.settings.ClefOption
import app.widgets.WidgetRecommendationEvent

            /**
             * Kind 1 wraps the widget recommendation choice in its event; p1 holds the new
             * Boolean, so true asks for the recommendation to show and false hides it.
             */
            1 ->
                run {
                    val item = p1 as Boolean
                    onEvent(
                        WidgetRecommendationEvent(
                            shouldDisplayWidgetRecommendation = item,
                        ),
                    )
                }


            /**
             * Kinds 15, 16 and 17 each send the event that the chosen PerformanceBarItem already
             * carries, so the bar item, not this branch, decides what onEvent receives.
             */
            15 ->
                run {
                    // p1 has to be a PerformanceBarItem here; any other value stops at this cast
                    // with a ClassCastException before onEvent runs.
                    val item = p1 as PerformanceBarItem
                    onEvent(item.event)
                }

            16 ->
                run {
                    val barItem = p1 as PerformanceBarItem
                    onEvent(barItem.event)
                }

            /**
             * Kind 17 follows the same path as 15 and 16: one cast, then the item's own event
             * passed on unchanged.
             */
            17 ->
                run {
                    val barItem = p1 as PerformanceBarItem
                    onEvent(barItem.event)
                }
