/*
 * Serves two list callbacks in which the meaning of value, selection and prevBackStack depends on
 * caseIndex. Case 0 draws the section at the given index of value with SectionItem. Any other case
 * draws a navigation entry, first resolving it against the back stack when fc.L_2.e(selection) is
 * false.
 */
package app.ui2

import app.filters.SectionItem
import kotlin.jvm.internal.Lambda
import search.FiltersSectionModel

 class SectionItemLambda(
    val value: Any?,
    val selection: Any?,
    val prevBackStack: Any?,
    val caseIndex: Int,
) : Lambda<Unit>(4), ac.o_2<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        when (caseIndex) {
            0 -> {
                val itemScope = first as D.c_2
                val index = (second as Number).toInt()
                val composer = third as W.r_2
                val changed = (fourth as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.g(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.A()) {
                    composer.P()
                } else {
                    // Here value is the section list, and selection and prevBackStack are the list
                    // and the callback passed on to SectionItem.
                    val section = (value as List<*>).get(index) as FiltersSectionModel
                    composer.V(1568732679)
                    SectionItem(selection as List<*>, prevBackStack as (Any?) -> Any?, section, composer, 520)
                    composer.r(false)
                }
            }
            else -> {
                val contentScope = first as w.g_2
                var entry = second as l3.m_2?
                val composer = third as W.r_2
                (fourth as Number).toInt()
                if (!fc.L_2.e(selection as W.a0_2<*>)) {
                    // Use the last matching entry of the current back stack, or none.
                    val entries = (prevBackStack as W.b1_2<*>).value as List<*>
                    // Walking backwards yields the last equal entry. Example: with stack x, y and
                    // entry y, y is kept; entry z matches nothing, so entry becomes null and
                    // nothing is drawn.
                    val iterator = entries.listIterator(entries.size)
                    var match: Any? = null
                    while (iterator.hasPrevious()) {
                        val candidate = iterator.previous()
                        if (entry == candidate as l3.m_2?) {
                            match = candidate
                            break
                        }
                    }
                    entry = match as l3.m_2?
                }
                if (entry != null) {
                    // Only a found entry is drawn, and its content lambda captures both the entry
                    // and the content scope.
                    val entryContent = e0.f_2.b(-1263531443, A.L_2(15, entry, contentScope), composer)
                    a.a_2.e(entry, value as f0.h_2, entryContent, composer, 384)
                }
            }
        }
    }
}
