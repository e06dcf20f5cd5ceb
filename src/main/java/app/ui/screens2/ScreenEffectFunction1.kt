/*
 * Bundles one-argument screen callbacks into one Function1 type, chosen by kind, with the three
 * captures cast back on each call. Kinds 0 and 4 take a resume-pause scope and return a
 * ResumeEffectHandle built from their captures. Kind 5 launches a job from a start-stop scope and
 * returns it wrapped in an EffectDisposable, and kind 3 handles touch events and always returns
 * true. Any other kind throws IllegalArgumentException.
 */
package app.ui.screens2

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import app.analytics.AnalyticsRepository
import app.analytics.tracker.AnalyticsTracker
import app.analytics3.TimedEventSpan
import app.binding.LifecycleBinding
import app.performance2.PerformanceViewModel
import app.task.EffectDisposable
import app.task.GuardedSuspendLambda
import app.data.UserRepository
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenEffectFunction1(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int,
  ) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
      when (kind) {
        0 -> {
          val resumeScope = p1 as LifecycleResumePauseEffectScope
          val timedEventBuilder = first as TimedEventSpan
          val onEnd = third as State<Any?>
          val repo = second as AnalyticsRepository?

          // The event is only sent here when it was not started yet
          if (timedEventBuilder.startTime == null) {
            val event = timedEventBuilder.toEvent()
            (repo as AnalyticsTracker).track(event)
          }
          // Returns a handle of kind 0 carrying the scope, builder, repository and end state, with
          // the state cast to MutableState here.
          return ResumeEffectHandle(resumeScope, timedEventBuilder, repo, onEnd as MutableState<Any?>, 0)
        }

        3 -> {
          val event = p1 as MotionEvent
          val selected = first as MutableState<Boolean>
          // Holds the pressed area's size packed into one Long, with the width in the upper 32
          // bits and the height in the lower 32.
          val size = second as Ref.LongRef
          val onClick = third as () -> Unit

          // Actions other than down, up and cancel, such as moves, leave the press state
          // unchanged.
          when (event.action) {
            MotionEvent.ACTION_DOWN -> {
              // Set the press state
              selected.value = true
            }

            MotionEvent.ACTION_UP -> {
              // Coordinates are rounded before the strict bounds test, so for width 200 a release
              // at x 199.6 becomes 200 and does not click; neither does one at x 0.3.
              val currentX = event.x.roundToInt()
              val currentY = event.y.roundToInt()
              // For a 200 by 80 area stored as (200 shl 32) or 80, shifting right by 32 gives 200,
              // and toInt keeps the low bits, 80.
              val bounds = IntRect(IntOffset.Zero, IntSize((size.element shr 32).toInt(), size.element.toInt()))

              // Trigger click if within bounds
              if (currentX > bounds.left && currentX < bounds.right && currentY > bounds.top && currentY < bounds.bottom) {
                onClick()
              }

              // Reset the press state
              selected.value = false
            }

            MotionEvent.ACTION_CANCEL -> {
              // Reset the press state
              selected.value = false
            }
          }

          // Consume the input event
          return true
        }

        4 -> {
          val resumeScope = p1 as LifecycleResumePauseEffectScope
          val view = second as View
          val viewModel = third as PerformanceViewModel
          // A non-null binding has its owner resumed before the window flag is set.
          val listener = first as LifecycleBinding?
          if (listener != null) {
            listener.owner.onResume()
          }
          val context: Context = view.context
          // A context that is not an Activity yields no window, so the keep-screen-on flag is then
          // not set.
          val activity = context as? Activity
          val window: Window? = activity?.window
          // Keeps the screen on while resumed
          window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
          // Returns a handle of kind 1 carrying the binding, window and view model alongside the
          // scope.
          return ResumeEffectHandle(resumeScope, listener, window, viewModel, 1)
        }

        5 -> {
          val coroutineScope = first as CoroutineScope
          val signInScope = p1 as LifecycleStartStopEffectScope
          val block = GuardedSuspendLambda(third as UserRepository)
          // The repository work runs as a GuardedSuspendLambda on the given dispatcher in the
          // captured scope, and the resulting job is returned together with the start-stop scope.
          val innerJob = coroutineScope.launch(second as CoroutineDispatcher, block = block)
          return EffectDisposable(signInScope, innerJob)
        }

        // Kinds 1 and 2 stand in ScreenEffectFunction1Compose.kt (compiled-form Compose), the else
        // branch in ScreenEffectFunction1Pending.kt (README says why).
        else -> throw IllegalArgumentException("ScreenEffectFunction1 kind $kind is not built")
      }
    }
  }
