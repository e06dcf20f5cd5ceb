/*
 * Wraps a child event with its widget and its row and column position, then passes it to onEvent.
 * kind chooses the expected input: 0 means a WidgetClick, sent as a WidgetActionEvent, and any
 * other value means a WidgetItemEvent, sent as a WidgetItemActionEvent.
 */
package app.widgets

import app.model.Widget
import com.velratix.metronaut.core.event.WidgetActionEvent
import com.velratix.metronaut.core.event.WidgetClick
import com.velratix.metronaut.core.event.WidgetContext
import com.velratix.metronaut.core.event.WidgetItemActionEvent
import com.velratix.metronaut.core.event.WidgetItemEvent

class WidgetEventForwarder(
    private val onEvent: WidgetsEventHandler,
    private val widget: Widget,
    private val rowIndex: Int,
    private val columnIndex: Int,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(event: Any) {
        // An event of the type the other branch expects throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val inner = event as WidgetClick
                onEvent(WidgetActionEvent(clickEvent = inner, context = WidgetContext(widget, rowIndex, columnIndex)))
            }

            else -> {
                val inner = event as WidgetItemEvent
                onEvent(WidgetItemActionEvent(clickEvent = inner, context = WidgetContext(widget, rowIndex, columnIndex)))
            }
        }
    }
}
