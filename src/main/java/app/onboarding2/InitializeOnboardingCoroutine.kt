/*
 * Records the teacher choice, saves it through setTeacherStatus on ioDispatcher, then routes
 * onboarding from the reloaded user. Tutorial navigation finishes onboarding, an active teacher
 * intro subscription leads to the premium intro, and any other case goes to the user level step.
 * Failures become a retryable error on the view model.
 */
package app.onboarding2

import app.analytics.events.UserIsTeacherSelectionEvent
import app.login.logging.WebViewLogger
import app.navigation.NavigationSource
import app.network.RequestException
import app.ui.dialog.createError
import app.ui.error.GenericErrorType
import app.ui.error.NetworkErrorType
import app.ui.focus.OwnerCallbackRef
import app.util.findNetworkCause
import app.widgetparse.NoNetworkError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun OnboardingViewModel.selectTeacherStatus() {
    // This runs before the try, so the event is sent even when saving fails.
    analyticsRepository.track(UserIsTeacherSelectionEvent(navigationContext.scenario, true))
    try {
        val user = withContext(ioDispatcher) { setTeacherStatus(this@selectTeacherStatus) }
        if (navigationSource == NavigationSource.TUTORIAL) {
            emitEvent(OnboardingFinished)
            return
        }
        // Users holding the teacher premium intro offer are sent to the premium intro
        if (user != null && user.isSubscriptionActive && user.subscription?.productId == "premium_intro_teacher") {
            emitEvent(PremiumIntro)
            return
        }
        eventChannel.emit(UserLevelEvent)
    } catch (e: Throwable) {
        // Cancellation is rethrown so a cancelled scope is not shown as an error.
        if (e is CancellationException) throw e
        WebViewLogger.logError(null, e)
        val onRetry = OwnerCallbackRef(10, this)
        // NoNetworkError, RequestException or any error with a network cause shows the network
        // error, and anything else shows the generic one.
        val error = if (e !is NoNetworkError && e !is RequestException) {
            if (findNetworkCause(e) == null) {
                createError(GenericErrorType, onRetry)
            } else {
                createError(NetworkErrorType, onRetry, null)
            }
        } else {
            createError(NetworkErrorType, onRetry, null)
        }
        setError(error)
    }
}
