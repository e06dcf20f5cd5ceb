package app.ui2

/**
 * Holds only the selection and the colour, so a new instance is needed whenever either one
 * changes.
 */
class CanvasRoundRectDrawer(
    private val selected: Boolean,
    private val active: Long
) : (r0.d_2) -> Unit {
    @Override
    override fun invoke(drawScope: r0.d_2) {
        // Rounded rectangle over the whole canvas, in the active colour only when selected
        val color = if (selected) active else p0.t_2.i
        val size = o0.l.b(o0.k.d(drawScope.d()), o0.k.b(drawScope.d()))
        val px = drawScope.I(8f)
        drawScope.P(color, 0L, size, o0.b_2.c(px, px), r0.g_2.a, 1.0f, null, 3)
    }
}
