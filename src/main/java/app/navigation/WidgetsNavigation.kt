package app.navigation

import androidx.navigation.NavController
import app.analytics.AnalyticsRepository
import app.analytics2.NavigationContext

/** What a widgets screen navigates with: the tab's controller, its detail controller, its context and the tracker. */
class WidgetsNavigation(
    val navController: NavController,
    val detailNavController: NavController,
    val navigationContext: NavigationContext,
    val analyticsRepository: AnalyticsRepository,
) {
    val tracker: AnalyticsRepository get() = analyticsRepository
}
