/*
 * Places two children along one axis. When reversed, first goes at the origin and second at y =
 * totalLength - second.height, for example 100 - 30 = 70. Otherwise second sits at the origin and
 * first at x = second.width.
 */
package ui.compose

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class PlaceRowsOrColumns(val reversed: Boolean, val first: Placeable, val second: Placeable, val totalLength: Int) : Lambda<Any>(1), Function1<Placeable.PlacementScope, Any> {
    override fun invoke(p1: Placeable.PlacementScope): Any {
        val ps = p1
        with(ps) {
            if (reversed) {
                first.place(0, 0)
                val h = second.height
                second.place(0, totalLength - h)
            } else {
                second.place(0, 0)
                val w = second.width
                first.place(w, 0)
            }
        }
        return Unit
    }
}
