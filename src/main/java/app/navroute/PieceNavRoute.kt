/*
 * Parcelable route wrapping a performance destination, printed as Piece(...).
 */
package app.navroute

import com.velratix.metronaut.core.navigation.PerformanceNavRoute
import kotlinx.parcelize.Parcelize

@Parcelize
data class PieceNavRoute(val navRoute: PerformanceNavRoute) : NavRoute() {
    override fun toString() = "Piece(navRoute=$navRoute)"
}
