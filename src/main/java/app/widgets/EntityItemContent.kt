/*
 * Holds every argument of one AppUtils.WidgetEntityContent call so the call can be set up first
 * and composed later; invoke must run inside composition and passes each stored value through
 * unchanged, adding nothing of its own.
 */
package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.BaseModel
import app.model.Widget
import app.ui.screens.AppUtils

class EntityItemContent(
    private val modifier: Modifier,
    private val index: Int,
    private val entity: BaseModel,
    private val widget: Widget,
    private val count: Int,
    private val isFirst: Int,
    private val isSelected: Boolean,
    private val onEvent: WidgetsEventHandler
) {
    @Composable
    operator fun invoke() {
        AppUtils.WidgetEntityContent(
            modifier = modifier,
            index = index,
            entity = entity,
            widget = widget,
            count = count,
            isFirst = isFirst,
            isSelected = isSelected,
            onEvent = onEvent
        )
    }
}
