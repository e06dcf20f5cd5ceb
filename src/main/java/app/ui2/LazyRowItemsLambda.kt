/*
 * Registers one lazy row entry per element of items with scope.b, pairing an IndexedItemLambda for
 * content types with a SelectableItemLambda that draws each entry; an empty list registers zero
 * entries.
 */
package app.ui2

class LazyRowItemsLambda(
    private val items: List<Any>,
    private val selectedValue: Any?,
    private val selectedIndex: Int,
    private val modifier: i0.r_2,
    private val onItemSelected: (Any) -> Unit,
    private val content: e0.a_2,
    private val changedFlags: Int
) : (D.i_2) -> Unit {
    @Override
    override fun invoke(scope: D.i_2) {
        val size = items.size
        val contentType = IndexedItemLambda(NullLambda, items, 3)
        val itemContent = SelectableItemLambda(items, selectedValue, selectedIndex, modifier, onItemSelected, content, changedFlags)
        scope.b(size, null, contentType, e0.a_2(-632812321, itemContent, true))
    }
}
