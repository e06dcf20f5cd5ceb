package app.ui.screens2

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import app.actions.ActionDispatcher
import app.analytics.AnalyticsRepository
import app.analytics.tracker.AnalyticsTracker
import app.analytics3.TimedEventSpan
import app.apple.signin.LegalLinkAction
import app.billing.flow.ReleaseCallbacks
import app.binding.LifecycleBinding
import app.common.IntCompare
import app.effects.SequenceCoroutineSubscription
import app.home2.SequenceCoroutine
import app.login.model.LoginModel
import app.login.screen.LoginScreenContent
import app.login.theme.LoginThemeTokens
import app.performance2.PerformanceViewModel
import app.task.EffectDisposable
import app.task.GuardedSuspendLambda
import app.ui2.IndexedItemLambda
import app.ui2.NullLambda
import app.ui2.SectionItemLambda
import repository.UserRepository
import com.velratix.metronaut.core.navigation.LoginNavRoute
import com.velratix.metronaut.login.ui.LoginActivity
import app.state.a_2
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One lifecycle or input callback is chosen by kind. Both p1 and the fields are cast per branch,
 * so callers must pass the types that branch expects.
 */
class ScreenEffectFunction1(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int,
  ) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
      when (kind) {
        0 -> {
          val DisposedEventTracker = p1 as LifecycleResumePauseEffectScope
          val timedEventBuilder = first as TimedEventSpan
          val onEnd = third as State<Any?>
          val repo = second as AnalyticsRepository?

          // The event is only sent here when it was not started yet
          if (timedEventBuilder.startTime == null) {
            val event = timedEventBuilder.toEvent()
            (repo as AnalyticsTracker).track(event)
          }
          // onEnd must be a MutableState, since the cast here throws otherwise. Kind 0 of the
          // handle receives the span, the repository and this state.
          return ResumeEffectHandle(DisposedEventTracker, timedEventBuilder, repo, onEnd as MutableState<Any?>, 0)
        }

        1 -> {
          val lazyListScope = p1 as LazyListScope
          val sections = first as List<Any?>
          val filters = second as List<Any?>
          val setFilter = third as (Any?) -> Unit

          val size = sections.size
          val contentType = IndexedItemLambda(NullLambda.INSTANCE, sections, 0)
          val itemContent = SectionItemLambda(sections, filters, setFilter, 0)
          // One item is created per section. With a null key, items are identified by their
          // position, so per-item state follows the index rather than the section.
          lazyListScope.items(size, null, contentType, a_2(-632812321, itemContent, true))
          return Unit
        }

        // Registers the login destination on the navigation graph
        2 -> {
          val navGraphBuilder = p1 as NavGraphBuilder
          val loginModel = first as LoginModel
          val activity = second as LoginActivity
          val webApp = third as Lazy<*>
          val onNavigateToTermsAndServices = LegalLinkAction(activity, webApp, 0)
          val onNavigateToPrivacyPolicy = LegalLinkAction(activity, webApp, 1)
          val onNavigateBack = ActionDispatcher(6, activity)
          val enter = LoginThemeTokens.enterTransition
          val exit = LoginThemeTokens.exitTransition
          val content = LoginScreenContent(
            loginModel,
            onNavigateToTermsAndServices,
            onNavigateToPrivacyPolicy,
            onNavigateBack
          )
          // The pop transitions reuse the enter and exit transitions, so going back animates the
          // same way as going forward.
          navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
              navGraphBuilder.provider.getNavigator(ComposeNavigator::class.java),
              LoginNavRoute.Login::class,
              emptyMap(),
              a_2(1170413119, content, true)
            ).apply {
              enterTransition = enter
              exitTransition = exit
              popEnterTransition = enter
              popExitTransition = exit
              sizeTransform = null
            }
          )
          return Unit
        }

        3 -> {
          // Actions other than down, up and cancel, such as ACTION_MOVE, leave the press state
          // unchanged but are still consumed.
          val event = p1 as MotionEvent
          val selected = first as MutableState<Boolean>
          val size = second as Ref.LongRef
          val onClick = third as () -> Unit

          when (event.action) {
            MotionEvent.ACTION_DOWN -> {
              // Set the press state
              selected.value = true
            }

            // onClick runs before the press state is cleared, so it still sees selected as true.
            MotionEvent.ACTION_UP -> {
              val currentX = event.x.roundToInt()
              val currentY = event.y.roundToInt()
              val bounds = IntCompare.boundsRect(0L, size.element)

              // Trigger click if within bounds
              if (currentX > bounds.left && bounds.right > 0 && currentY > bounds.top && bounds.bottom > 0) {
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

        5 -> {
          val coroutineScope = first as CoroutineScope
          val signInScope = p1 as LifecycleStartStopEffectScope
          val block = GuardedSuspendLambda(third as UserRepository, null)
          // The job runs in the captured scope on the given dispatcher, not in the lifecycle
          // scope. It is handed to EffectDisposable together with the start/stop scope.
          val innerJob = coroutineScope.launch(second as CoroutineDispatcher, block = block)
          return EffectDisposable(signInScope, innerJob)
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
      }
    }
  }
