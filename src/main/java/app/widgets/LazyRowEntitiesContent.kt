/*
 * Acts as a LazyListScope content lambda that adds one lazily composed entity cell per list
 * element; because it is a function type, an instance can be handed straight to a lazy list's
 * content parameter.
 */
package app.widgets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.model.BaseModel
import app.model.Widget
import app.ui.screens.AppUtils

class LazyRowEntitiesContent(
    private val entities: List<BaseModel>,
    private val widget: Widget,
    private val index: Int,
    private val enabled: Boolean,
    private val onEvent: WidgetsEventHandler
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The size is read once, so every cell sees the same count.
        val count = entities.size
        scope.itemsIndexed(entities) { idx, entity ->
            AppUtils.WidgetEntityContent(
                index = idx,
                entity = entity,
                widget = widget,
                count = count,
                isFirst = index,
                isSelected = enabled,
                onEvent = onEvent
            )
        }
    }
}
