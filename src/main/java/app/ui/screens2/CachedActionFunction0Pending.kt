package app.ui.screens2

import app.model.Widget
import app.widgets.WidgetContext
import app.widgets.WidgetEvent2

/** CachedActionFunction0's kind 1, moved out of it until WidgetEvent2 and WidgetContext compile. */
internal fun CachedActionFunction0.invokePending(): Any? {
      when (kind) {
        1 -> {
          val onEvent = first as (WidgetEvent2) -> Unit
          val widget = second as Widget
          val context = third as WidgetContext
          onEvent (WidgetEvent2(widget, context))
          return Unit
        }
      }
      throw IllegalArgumentException("CachedActionFunction0 kind $kind is not built")
}
