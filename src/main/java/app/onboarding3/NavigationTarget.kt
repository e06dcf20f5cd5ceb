package app.onboarding3

import app.onboarding2.SettingsScreen
import com.velratix.metronaut.core.navigation.HomeNavRoute
import com.velratix.metronaut.core.navigation.NavRoute

/** Where the app starts: a graph of the root nav host and, for onboarding, the step inside it. */
interface NavigationTarget
{
    fun navRoute(): NavRoute

    fun screenRoute(): SettingsScreen?
}

/** The home tabs, for a signed-in user. */
data class Home(val fromOnboarding: Boolean) : NavigationTarget
{
    override fun navRoute(): NavRoute = HomeNavRoute(fromOnboarding)

    override fun screenRoute(): SettingsScreen? = null
}
