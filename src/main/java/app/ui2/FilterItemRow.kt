/*
 * Draws one row of a lazily built filter list: from the scope, index, composer and changed flags
 * it either skips or emits a box holding a chip for the item at that index. The chip shows as
 * selected when filters contains the item, and its click runs setFilter(item) through
 * DeferredValueSupplier variant 0.
 */
package app.ui2

import app.chips.FilterChipItem
import kotlin.jvm.internal.Lambda
import search.FilterItemModel
import search.FiltersSectionModel
import search.SectionKind

 class FilterItemRow(
    items: ArrayList<FilterItemModel>,
    val section: FiltersSectionModel,
    val filters: List<FilterItemModel>,
    val setFilter: (Any?) -> Any?,
) : Lambda<Unit>(4), ac.o_2<Any?, Any?, Any?, Any?, Unit> {
    val items: List<FilterItemModel> = items

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        val itemScope = first as D.c_2
        val index = (second as Number).toInt()
        val composer = third as W.r_2
        val changed = (fourth as Number).toInt()
        // Bits 6 hold the scope's state and bits 0x30 the index's; when changed leaves them clear,
        // they are filled from the composer. Example: changed 0x80 with both checks false gives
        // 0x80, 2 and 16, which is 146, matches the mask below and allows the skip branch.
        var dirty = if ((changed and 6) == 0) (if (composer.g(itemScope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.A()) {
            composer.P()
        } else {
            // index must lie within items; FilterRowBuilder passes the size of this same list as
            // the count.
            val item = items.get(index)
            composer.V(335108422)
            // Instrument sections get no bottom gap under the chip, and every other kind gets 10.
            val bottomPadding = if (section.kind == SectionKind.INSTRUMENT) 0f else 10f
            val modifier = androidx.compose.foundation.layout.a_2.l(i0.o_2.d, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
            val measurePolicy = C.q.e(i0.b_2.d, false)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val materializedModifier = i0.a_2.d(composer, modifier)
            val nodeFactory = H0.k.b
            if (composer.a !is W.f_2) {
                W.e_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            W.e_2.T(composer, measurePolicy, H0.k.g)
            W.e_2.T(composer, localMap, H0.k.f)
            val setKeyHash = H0.k.j
            if (composer.O || composer.K() != compositeKeyHash) {
                n.C_2.m(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            W.e_2.T(composer, materializedModifier, H0.k.d)
            val title = item.title ?: ""
            FilterChipItem(filters.contains(item), DeferredValueSupplier(0, item, setFilter), title, null, null, null, composer, 24576)
            composer.r(true)
            composer.r(false)
        }
    }
}
