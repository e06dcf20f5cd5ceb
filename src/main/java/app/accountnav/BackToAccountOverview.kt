package app.accountnav

import androidx.navigation.NavHostController
import com.velratix.metronaut.core.navigation.AccountNavRoute

/**
 * Implemented as a plain () -> Unit, so an instance can be passed wherever a no-argument callback
 * is expected.
 */
class BackToAccountOverview(
    @JvmField val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Navigates back to the account overview route; the result is ignored.
        navController.popBackStack(AccountNavRoute.Overview, inclusive = false)
    }
}
