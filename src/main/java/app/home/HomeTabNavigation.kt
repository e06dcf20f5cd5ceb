package app.home

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.velratix.metronaut.core.navigation.NavRoute

/** Shows a home tab: the tabs share one back stack entry each, kept when switching between them. */
fun NavController.navigateToHomeTab(route: NavRoute) {
    navigate(route) {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
