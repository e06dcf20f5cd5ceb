/*
 * Handles the instrument choice: tracks it in analytics, then runs saveInstrument on the IO
 * dispatcher, which stores the instrument locally and refreshes the session. It then moves to the
 * level step or ends onboarding depending on navigationSource. Failures other than cancellation
 * are logged and shown as an error state instead of navigating.
 */
package app.onboarding2

import app.analytics.events.UserInstrumentSelectionEvent
import app.navigation.NavigationSource
import app.navigation.route.UserLevelRoute
import app.widgetparse.NoNetworkError
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

internal suspend fun OnboardingViewModel.startOnboarding(instrumentId: Int) {
    // Tracking sits before the try, so it is recorded even when the save later fails, and its own
    // exceptions escape uncaught.
    analyticsRepository.track(
        UserInstrumentSelectionEvent(
            instrumentId = instrumentId, scenario = navigationContext.scenario
        )
    )
    try {
        withContext(ioDispatcher) {
            // A failed save skips navigation entirely and shows an error instead.
            saveInstrument(instrumentId = instrumentId)
        }

        // The flow continues to the level step only when entered from onboarding. From anywhere else it
        // finishes onboarding.
        if (navigationSource == NavigationSource.TUTORIAL) {
            emitEvent(event = UserLevelRoute)
        } else {
            eventChannel.emit(BackPressEvent.OnboardingDone)
        }
    } catch (exception: Throwable) {
        // Rethrowing cancellation lets it propagate; catching it here would show an error for a
        // cancelled coroutine.
        if (exception is CancellationException) throw exception
        DefaultAuthenticator.logError(uri = null, error = exception)
        val retryCallback: () -> Unit = { dismissError() }
        val errorState = if (exception is ApiException || exception is NoNetworkError) {
            StaffLookup.showError(mode = ErrorMode.NETWORK, retryCallback, disconnectCallback = null)
        } else {
            // Unrecognised exceptions, where the code is null, get the fatal mode; recognised ones
            // reuse the network mode.
            val errorCode = ErrorCodes.fromThrowable(exception)
            if (errorCode == null) {
                StaffLookup.showError(mode = ErrorMode.FATAL, retryCallback)
            } else {
                StaffLookup.showError(mode = ErrorMode.NETWORK, retryCallback, disconnectCallback = null)
            }
        }
        setError(errorState)
    }
}
