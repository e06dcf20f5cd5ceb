/*
 * Fills a lazy list scope with one section's filter rows: either a single block drawn by
 * ItemSectionContent, or one row for each item whose title is neither null nor blank. In the
 * second case the key lambda, the type lambda and FilterItemRow all read the same visibleItems
 * list, so an index names the same item in each. For titles A, blank, null and B, the count is 2
 * and index 1 is B.
 */
package app.ui2

import app.sections.ItemSectionContent
import app.selectors.FilterKeySelector
import search.FilterItemModel
import search.FiltersSectionModel

 class FilterRowBuilder(
    val showAsSingleItem: Boolean,
    val section: FiltersSectionModel,
    val filters: List<FilterItemModel>,
    val setFilter: (Any?) -> Any?,
) : Function1<D.i_2, Unit> {
    override fun invoke(scope: D.i_2) {
        if (showAsSingleItem) {
            val itemsContent = ItemSectionContent(1, filters, setFilter)
            D.i_2.a(scope, null, e0.a_2(1419787650, itemsContent, true), 3)
        } else {
            // Only items with a non-blank title are shown.
            val visibleItems = section.items.filterTo(ArrayList<FilterItemModel>()) {
                !it.title.isNullOrBlank()
            }
            val keySelector = FilterKeySelector(11)
            val count = visibleItems.size
            val itemKey = IndexedItemLambda(keySelector, visibleItems, 1)
            val itemType = IndexedItemLambda(NullLambda.SECOND, visibleItems, 2)
            val content = FilterItemRow(visibleItems, section, filters, setFilter)
            scope.b(count, itemKey, itemType, e0.a_2(-632812321, content, true))
        }
    }
}
