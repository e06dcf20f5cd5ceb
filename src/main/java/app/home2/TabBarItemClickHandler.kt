/*
 * Handles a tab bar tap by first tracking a SelectedTabBarItemEvent for the item's feature. If the
 * current destination already matches the class of the tab's route, it pops back to navRoute;
 * otherwise it navigates to the route.
 */
package app.home2

import androidx.navigation.NavHostController
import app.analytics.events.SelectedTabBarItemEvent
import app.navigation.matchesRoute
import app.home.navigateToHomeTab as navigateToRoute
import app.analytics.AnalyticsRepository

internal class TabBarItemClickHandler(
    // region Dependencies
    private val analyticsRepository: AnalyticsRepository,
    private val navController: NavHostController,
    // endregion
) : (HomeNavigationItem) -> Unit {
    // region Navigation
    override fun invoke(item: HomeNavigationItem) {
        analyticsRepository.track(
            SelectedTabBarItemEvent(
                scenario = item.feature,
            ),
        )

        val currentDestination = navController.currentDestination

        // Re-selecting the current tab goes back to its start destination
        val isCurrentTabBarItem = currentDestination?.matchesRoute(item.route::class) ?: false

        // A null current destination counts as no match, so the tap navigates instead of popping.
        if (isCurrentTabBarItem) {
            // Passing false keeps navRoute itself on the back stack.
            navController.popBackStack(item.navRoute, false)
        } else {
            navController.navigateToRoute(
                route = item.route,
            )
        }
    }
    // endregion
}
