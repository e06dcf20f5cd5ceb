/*
 * Bundles several unrelated no-argument callbacks into one Function0 type. Each instance stores
 * three untyped captures and a kind number, and invoke casts the captures back to the types that
 * kind expects before running that branch. A capture of the wrong type fails only when invoke
 * runs, not when the object is built.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics2.NavigationContext
import app.analytics3.TimedEventSpan
import app.model.Widget
import app.model.user.UserStatus
import app.performance2.PerformanceUiState
import com.velratix.metronaut.core.event.WidgetContext
import com.velratix.metronaut.core.event.WidgetHeaderEvent as WidgetEvent2
import kotlin.math.round

class CachedActionFunction0(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
    ) : Function0<Any?> {

    /**
     * Reorders its arguments so that text goes in first, isEditing in second and initialText in
     * third, and fixes kind 4, which the else branch of invoke handles.
     */
    constructor(initialText: String?, text: MutableState<String>?, isEditing: MutableState<Boolean>?) :
        this(text, isEditing, initialText, 4)

    override fun invoke(): Any? {
      when (kind) {
        // Builds the timed screen event from the extra and the context properties
        0 -> {
          val screenName = third as String
          val props = mutableMapOf<String, Any?>().apply {
            @Suppress("UNCHECKED_CAST")
            val extraProperties = first as Map<String, Any?>?
            extraProperties?.let { putAll(it) }
            (second as NavigationContext?)?.properties?.let { putAll(it) }
          }
          return TimedEventSpan(screenName, props)
        }

        1 -> {
          val onEvent = first as (WidgetEvent2) -> Unit
          val widget = second as Widget
          val context = third as WidgetContext
          onEvent (WidgetEvent2(widget, context))
          return Unit
        }

        2 -> {
          val pendingSelectedUserStatus = first as MutableState<UserStatus?>
          val onUserStatusSelected = second as (UserStatus)-> Unit
          val isChangeStatusDialogOpen = third as MutableState<Boolean>

          // The selection callback runs only when a pending status is set, but the dialog closes
          // either way.
          pendingSelectedUserStatus.value?.let { selected ->
            onUserStatusSelected (selected)
          }
          isChangeStatusDialogOpen.value = false

          return Unit
        }

        3 -> {
          val showPerfSummary = first as () -> Unit
          val onNavigateToHome = second as () -> Unit
          val state = third as State<PerformanceUiState>
          // The total duration is rounded before the test, so 0.4 becomes 0 and leads home, while
          // 0.6 becomes 1 and shows the summary.
          if (round(state.value.performanceTotalDuration).toInt() > 0) {
            showPerfSummary ()
          } else {
            onNavigateToHome ()
          }
          return Unit
        }

        // Restores the initial text and leaves edit mode
        else -> {
          val text = first as MutableState<String>
          val isEditing = second as MutableState<Boolean>
          val initialText = third as String

          text.value = initialText
          isEditing.value = false

          return Unit
        }
      }
    }
}
