// ScreenEffectFunction1's kind 4 and its else branch, out of the build until what they call compiles:
// keeping the screen on during a performance needs LifecycleBinding (an `owner` with onResume and
// onPause) and the handle's kind 1; the resume coroutine needs SequenceCoroutine and the initial
// actions it dispatches (AudioCopyrightCompanion, Level2, PrepareAction, StartAction), which no
// source holds.

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.binding.LifecycleBinding
import app.billing.flow.ReleaseCallbacks
import app.effects.SequenceCoroutineSubscription
import app.home2.SequenceCoroutine
import app.performance2.PerformanceViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

        4 -> {
          val DisposedEventTracker = p1 as LifecycleResumePauseEffectScope
          val view = second as View
          val viewModel = third as PerformanceViewModel
          val listener = first as LifecycleBinding?
          if (listener != null) {
            listener.owner.onResume()
            listener.owner.onPause()
          }
          val context: Context = view.context
          // When the view's context is not itself an Activity, window is null and the
          // keep-screen-on flag is not set.
          val activity = context as? Activity
          val window: Window? = activity?.window
          // Keeps the screen on while resumed
          window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
          // Kind 1 of the handle receives the same listener, window and view model.
          return ResumeEffectHandle(DisposedEventTracker, listener, window, viewModel, 1)
        }

        else -> {
          val scope = first as CoroutineScope
          // The cast only checks the scope type. The launched job is not kept, and the returned
          // subscription is built from the constant 1 alone.
          p1 as LifecycleResumePauseEffectScope
          val block = SequenceCoroutine(third as ReleaseCallbacks, null)
          scope.launch(second as CoroutineDispatcher, block = block)
          return SequenceCoroutineSubscription(1)
        }
