/*
 * Renders one slot chosen by index. Index 0 draws a background through a CanvasRoundRectDrawer
 * kept in a composer slot, and every other index forwards an integer position to a callback
 * composable.
 */
package app.ui2

class ContentSlotLambda(
    private val index: Int,
    private val callback: Any
) : (Any?, Any?, W.r_2, Int) -> Unit {
    @Override
    override fun invoke(scope: Any?, value: Any?, composer: W.r_2, changedFlags: Int) {
        when (index) {
            0 -> {
                val selected = value as Boolean
                val active = (composer.l(R.l0_2.a) as R.j0_2).c
                val modifier = (callback as i0.r_2).h0(androidx.compose.foundation.layout.c_2.c)
                composer.V(-444440929)
                // Rebuild the drawer only when the selection or the colour changed
                val changed = (((changedFlags and 0x70) xor 0x30) > 32 && composer.h(selected) || (changedFlags and 0x30) == 32) or
                        composer.f(active)
                var drawer = composer.K()
                if (changed || drawer == W.n_2.a) {
                    drawer = CanvasRoundRectDrawer(selected, active)
                    composer.f0(drawer)
                }
                composer.r(false)
                o0.j_2.a(modifier, drawer as (r0.d_2) -> Unit, composer, 0)
            }
            else -> {
                // Value must be a Number and callback an (Int, W.r_2, Int) -> Unit, or the casts
                // throw ClassCastException; changedFlags 0x30 forwards 6.
                val position = (value as Number).toInt()
                (callback as (Int, W.r_2, Int) -> Unit).invoke(position, composer, (changedFlags shr 3) and 0xe)
            }
        }
    }
}
