package app.home2

import app.analytics2.Feature
import com.velratix.metronaut.core.navigation.NavRoute
import v0.e_2

/**
 * route identifies the tab; startDestination is where re-selecting the current tab returns.
 */
internal data class HomeNavigationItem(
    // region Configuration
    val scenario: Feature,
    val label: Int,
    val icon: e_2,
    val route: NavRoute,
    val startDestination: NavRoute,
    val testTag: String,
    // endregion
)
