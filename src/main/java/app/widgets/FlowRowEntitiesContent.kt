/*
 * Composes one entity cell per item, in list order, from inside a FlowRowScope.
 */
package app.widgets

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth as c
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.BaseModel
import app.model.Widget
import app.ui.screens.AppUtils

class FlowRowEntitiesContent(
    private val items: List<BaseModel>,
    private val spacing: Float,
    private val widget: Widget,
    private val columns: Int,
    private val compact: Boolean,
    private val onEvent: WidgetsEventHandler
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        // Each cell gets its own idx but shares items.size as count, columns as isFirst and
        // compact as isSelected.
        items.forEachIndexed { idx, item ->
            AppUtils.WidgetEntityContent(
                modifier = Modifier.c(spacing),
                index = idx,
                entity = item,
                widget = widget,
                count = items.size,
                isFirst = columns,
                isSelected = compact,
                onEvent = onEvent
            )
        }
    }
}
