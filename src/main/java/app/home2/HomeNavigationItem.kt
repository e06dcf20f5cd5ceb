package app.home2

import app.analytics2.Feature
import com.velratix.metronaut.core.navigation.NavRoute
import androidx.compose.ui.graphics.vector.ImageVector as e_2

/**
 * route identifies the tab; navRoute is where re-selecting the current tab returns.
 */
data class HomeNavigationItem(
    // region Configuration
    val feature: Feature,
    val labelRes: Int,
    val icon: e_2,
    val route: NavRoute,
    val navRoute: NavRoute,
    val testTag: String,
    // endregion
)
