package app.home

import androidx.navigation.NavController
import app.navigation.NavOptionsAction
import com.velratix.metronaut.core.navigation.NavRoute

/** Shows a home tab: the tabs share one back stack entry each, kept when switching between them. */
fun NavController.navigateToHomeTab(route: NavRoute) {
    navigate(route, NavOptionsAction(this, 0))
}
