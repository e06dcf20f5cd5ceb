/*
 * Maps a list index to itemMapper applied to that item; the index must be a Number within items,
 * or get throws.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

 class IndexedItemLambda(
    val itemMapper: (Any?) -> Any?,
    val items: List<*>,
    val variant: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(index: Any?): Any? {
        val item = items.get((index as Number).toInt())
        return itemMapper(item)
    }
}
