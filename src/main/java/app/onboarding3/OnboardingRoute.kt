/*
 * Navigation target for onboarding: it always resolves to the shared onboarding nav route and
 * carries the specific screen to show inside it.
 */
package app.onboarding3

import com.velratix.metronaut.core.navigation.OnboardingNavRoute
import app.onboarding2.SettingsScreen
import com.velratix.metronaut.core.navigation.NavRoute

data class Onboarding(val route: SettingsScreen) : NavigationTarget
{
    override fun navRoute(): NavRoute
    {
        return OnboardingNavRoute
    }

    override fun screenRoute(): SettingsScreen
    {
        return route
    }


}
