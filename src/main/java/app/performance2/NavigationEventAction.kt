/*
 * Invoking this action maps the integer kind given at construction to one event object and passes
 * it to onEvent. Kinds 3 to 5 send ShowSettings, HideSettings and ShowTranspositionSettings. Kinds
 * 9 and 10 wrap tuner events in OnTunerSettingsEvent. Kinds 22 to 25 send account navigation
 * routes.
 */
package app.performance2

import app.performance.DisableTuner
import app.performance.EnableTuner
import app.performance2.CollapseSheet as HideSettings
import app.performance2.OpenSettings as ShowSettings
import app.performance2.OpenTransposition as ShowTranspositionSettings
import com.velratix.metronaut.core.navigation.AccountNavRoute

class NavigationEventAction(
    private val kind: Int,
    private val onEvent: (Any) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The kind is checked only when invoke runs, not at construction. An action built with an
        // unmatched kind such as 6 only fails, with IllegalArgumentException, the first time it is
        // invoked.
        when (kind) {
            3 -> onEvent(ShowSettings)
            4 -> onEvent(HideSettings)
            5 -> onEvent(ShowTranspositionSettings)
            9 -> onEvent(OnTunerSettingsEvent(EnableTuner))
            10 -> onEvent(OnTunerSettingsEvent(DisableTuner))
            22 -> onEvent(AccountNavRoute.UserInstrument)
            23 -> onEvent(AccountNavRoute.UserLevel)
            24 -> onEvent(AccountNavRoute.UserStatus)
            25 -> onEvent(AccountNavRoute.UserGenre)
            // The other kinds stand in NavigationEventActionPending.kt, out of the build until their
            // events compile (README says why).
            else -> throw IllegalArgumentException("NavigationEventAction kind $kind is not built")
        }
    }
}
