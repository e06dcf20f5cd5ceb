/*
 * Parcelable route wrapping a widgets collection destination, printed as Collection(...).
 */
package app.navroute

import com.velratix.metronaut.core.navigation.WidgetsNavRoute
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionNavRoute(val navRoute: WidgetsNavRoute.Collection) : NavRoute() {
    override fun toString() = "Collection(navRoute=$navRoute)"
}
