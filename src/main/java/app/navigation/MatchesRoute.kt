package app.navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import kotlin.reflect.KClass

/** Whether this destination, or a graph that holds it, has the route of the given class. */
fun NavDestination.matchesRoute(route: KClass<*>): Boolean = hierarchy.any { it.hasRoute(route) }
