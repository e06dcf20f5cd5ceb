/*
 * Draws an empty list card with flag false, passing spacing in the slot where ItemsBlock passes
 * elevation. It skips when the masked flags equal 16 and the composer allows skipping.
 */
package app.ui2

import components.ListComponents
import functions.TriFunction
import runtime.ComposerImpl

/**
 * 列表卡片项
 */
class ListItemCard(
    val kind: Int,
    val spacing: Float,
) : TriFunction {
    val flag: Boolean = false

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val r = p2 as ComposerImpl
        val i = (p3 as Number).toInt()
        if ((i and 0x51) == 16 && r.isSkipping()) {
            r.skipToGroupEnd()
        } else {
            ListComponents.itemCard(null, flag, spacing, null, r, 0, 9)
        }
        return Unit
    }
}
