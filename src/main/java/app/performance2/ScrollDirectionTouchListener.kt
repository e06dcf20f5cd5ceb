/*
 * Watches touches on a view and reports the vertical scroll direction as a ScrollDirectionEvent
 * once the finger has moved more than 150 pixels from a reference y. All state lives in Ref
 * holders that the caller supplies, so it persists between touch events. Returning false leaves
 * the touch for the view to handle as well.
 */
package app.performance2

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ScrollDirectionTouchListener(
    private val refY: Ref.FloatRef,
    private val previousY: Ref.FloatRef,
    private val scrollTriggerConsumed: Ref.BooleanRef,
    private val onEvent: (PerformanceEvent) -> Unit,
    private val previousIsScrollingDown: Ref.BooleanRef
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                refY.element = event.y
                previousY.element = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrollTriggerConsumed.element = false
            }
            MotionEvent.ACTION_MOVE -> {
                // A shrinking y counts as scrolling down. For example, previous 400 and current
                // 390 gives true.
                val isScrollingDown = previousY.element - event.y > 0

                val dY = abs(event.y - refY.element)
                if (dY > 150) {
                    // At most one event fires until ACTION_UP, ACTION_CANCEL or a direction change
                    // clears the flag.
                    if (!scrollTriggerConsumed.element) {
                        onEvent(ScrollDirectionEvent(isScrollingDown))
                        scrollTriggerConsumed.element = true
                    }
                    // After a reversal the reference moves to the current y, so another event
                    // needs a fresh 150 pixels in the new direction.
                    if (isScrollingDown != previousIsScrollingDown.element) {
                        // direction changed, reset ref
                        refY.element = event.y
                        previousIsScrollingDown.element = isScrollingDown
                        scrollTriggerConsumed.element = false
                    }
                }
                previousY.element = event.y
                // This is updated on every move, so the check above compares against the previous
                // move's direction, not the one last reported.
                previousIsScrollingDown.element = isScrollingDown
            }
        }
        return false
    }
}
