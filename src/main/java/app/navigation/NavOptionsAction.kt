package app.navigation

import app.onboarding2.DiLambda
import graphs.NavGraphs
import navigation.NavController
import navigation.NavOptionsBuilder
import navigation.PerformanceRoute

class NavOptionsAction(
    val controller: NavController,
    val mode: Int
) : Function1<NavOptionsBuilder, Unit>{

    override operator fun invoke(options: NavOptionsBuilder) {
        // Every mode pops back to the graph's start destination; only mode 0 also reuses a top
        // copy and restores saved state.
        val current = NavGraphs.startDestinationOf(controller.graph).id

        when (mode) {
            0 -> {
                options.popUpTo(current, DiLambda(4))
                options.launchSingleTop = true
                options.restoreState = true
            }
            else -> {
                options.popUpTo(current, PerformanceRoute.INSTANCE)
            }
        }
    }
}
