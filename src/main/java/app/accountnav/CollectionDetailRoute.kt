/*
 * Renders the collection detail screen for one back stack entry. It decodes a
 * WidgetsNavRoute.Collection from the entry's arguments and tags a fresh copy of the shared
 * NavigationContext with the collection id. It then obtains an AnalyticsRepository through p3.a_2
 * and hands all of these, with both nav controllers, to NavContent.
 */
package app.accountnav

import W.n_2
import W.r_2
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.AnalyticsRepository
import app.analytics2.NavigationContext
import app.ui2.WidgetsNavigation
import collectiondetail.NavContent
import com.velratix.metronaut.core.navigation.WidgetsNavRoute
import n3.c_2
import routing.ComposableRouteFunction

/**
 * Composable content for the collection detail route.
 */
class CollectionDetailRoute(
    @JvmField val navController: NavHostController,
    @JvmField val detailNavController: NavHostController,
    @JvmField val navigationContext: NavigationContext,
) : ComposableRouteFunction {
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry, composer: r_2, changed: Int) {
        // Decodes the typed route from the entry's arguments.
        val bundle = entry.arguments ?: Bundle()
        // Maps each declared argument name to its NavType so the decoder can read the bundle. An
        // entry without arguments is decoded from an empty Bundle.
        val typeMap =
            entry.destination.arguments.mapValues { it.value.type }

        val navRoute = c_2.b(WidgetsNavRoute.Collection.serializer(), bundle, typeMap) as WidgetsNavRoute.Collection
        // For example, a route with id 7 gives a context whose scenario is collectionDetail and
        // whose extra properties hold collectionId to 7. The navigationContext field itself stays
        // as it was.
        val ctx =
            navigationContext.copy(
                scenario = "collectionDetail",
            ).withAdditionalProperties(mapOf("collectionId" to navRoute.id))

        // Remembers the injected repository for the current injection scope.
        val injectionScope = p3.a_2.o(composer, 414512006, composer, 1274527078, false)
        composer.W(511388516)
        val inputsChanged = composer.g(null) or composer.g(injectionScope)
        val remembered = composer.K()
        // The repository is fetched anew when either check reports a change or when the value from
        // composer.K() is identical to n_2.a. Otherwise that earlier value is reused.
        val injected =
            if (inputsChanged || remembered === n_2.a) {
                p3.a_2.g(AnalyticsRepository::class.java, injectionScope, null, null, composer)
            } else {
                remembered
            }
        composer.r(false)
        composer.r(false)
        val analyticsRepository = injected as AnalyticsRepository

        NavContent(
            WidgetsNavigation(
                navController = navController,
                detailNavController = detailNavController,
                navigationContext = ctx,
                analyticsRepository = analyticsRepository,
            ),
            navRoute.id,
            null,
            composer,
            8,
        )
    }
}
