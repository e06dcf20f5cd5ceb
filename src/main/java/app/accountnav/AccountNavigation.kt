package app.accountnav

import androidx.navigation.NavController
import com.velratix.metronaut.core.navigation.HomeNavRoute
import com.velratix.metronaut.core.navigation.OnboardingNavRoute

/** Leaves the account screen for the one before it. */
class WidgetsNavBackHandler(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/** After the account is reset (logged out or deleted), the app starts over at the onboarding. */
class NavigateToOnboarding(private val parentNavController: NavController) : () -> Unit {
    override fun invoke() {
        parentNavController.navigate(OnboardingNavRoute) { popUpTo<HomeNavRoute> { inclusive = true } }
    }
}
