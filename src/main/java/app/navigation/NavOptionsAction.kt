/*
 * Navigation-options callback that always pops back to the graph's start destination. Mode 0 also
 * passes DiLambda(4) as the pop configuration and turns on single-top launch and state restore.
 * Any other mode pops with default options.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.onboarding2.DiLambda

class NavOptionsAction(
    val controller: NavController,
    val mode: Int
) : Function1<NavOptionsBuilder, Unit>{

    override operator fun invoke(options: NavOptionsBuilder) {
        val current = controller.graph.findStartDestination().id

        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                options.popUpTo(current, DiLambda(4) as PopUpToBuilder.() -> Unit)
                options.launchSingleTop = true
                options.restoreState = true
            }
            else -> {
                options.popUpTo(current) {}
            }
        }
    }
}
