package app.accountnav

import androidx.navigation.NavHostController
import com.velratix.metronaut.core.navigation.AccountNavRoute
import l3.u_2

/**
 * Implemented as a plain () -> Unit, so an instance can be passed wherever a no-argument callback
 * is expected.
 */
class BackToAccountOverview(
    @JvmField val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Navigates back to the account overview route; the result is ignored.
        u_2.s(navController, AccountNavRoute.Overview)
    }
}
