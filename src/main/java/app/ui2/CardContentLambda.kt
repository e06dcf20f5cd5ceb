/*
 * Supplies a card's body as a composable that takes a column scope. It lays out one horizontal row
 * through AppHelpers.SwitchRow and hands that row a LazyRowItemsLambda built from every
 * constructor value, so the items, the selection and the click handler reach each row entry
 * unchanged.
 */
package app.ui2

import app.ui.util2.AppHelpers

internal class CardContentLambda(
    private val items: List<Any>,
    private val selectedValue: Any?,
    private val selectedIndex: Int,
    private val modifier: i0.r_2,
    private val onItemSelected: (Any) -> Unit,
    private val content: e0.a_2,
    private val changedFlags: Int
) : (C.x_2, W.r_2, Int) -> Unit {
    @Override
    override fun invoke(columnScope: C.x_2, composer: W.r_2, changed: Int) {
        // Mask 0x51 keeps bits 0, 4 and 6 of changed; only bit 4 set alone (16), together with
        // composer.A() returning true, takes the composer.P() branch and emits no row.
        if ((changed and 0x51) == 16 && composer.A()) {
            composer.P()
        } else {
            val rowModifier = androidx.compose.foundation.layout.a_2.i(i0.o_2.d, 2f)
            val contentPadding = androidx.compose.foundation.layout.a_2.a(0f, 0.0f, 2)
            val arrangement = C.j_2.f
            val alignment = i0.b_2.O
            AppHelpers.SwitchRow(
                rowModifier,
                null,
                contentPadding,
                false,
                arrangement,
                alignment,
                null,
                false,
                LazyRowItemsLambda(items, selectedValue, selectedIndex, modifier, onItemSelected, content, changedFlags),
                composer,
                221574,
                202
            )
        }
    }
}
