/*
 * Renders one list item as a card whose content is an ItemContent built from content, itemState
 * and the item index.
 */
package app.ui2

import components.ListComponents
import composition.ComposableLambdas
import functions.QuadFunction
import runtime.ComposerImpl

/**
 * 项块：为每个列表项渲染卡片
 */
class ItemsBlock(
    val elevation: Float,
    val content: QuadFunction,
    val itemState: ItemState,
) : QuadFunction {
    val flag: Boolean = false

    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        val index = (o2 as Number).toInt()
        val r = o3 as ComposerImpl
        val changed = (o4 as Number).toInt()
        // When the caller left bits 0x70 clear, the index is checked here: an unchanged index adds
        // 16 and a changed one adds 32. With changed 128 and an unchanged index, the mask gives
        // 144, so skipping is allowed.
        if (((if ((changed and 0x70) == 0) changed or (if (r.changed(index)) 32 else 16) else changed) and 0x2d1) == 144 && r.isSkipping()) {
            r.skipToGroupEnd()
        } else {
            val itemContent = ComposableLambdas.create(411946128, ItemContent(content, itemState, index), r)
            ListComponents.itemCard(null, flag, elevation, itemContent, r, 3072, 1)
        }
        return Unit
    }
}
