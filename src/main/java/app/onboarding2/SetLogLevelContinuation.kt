/*
 * Handles the level choice: tracks it in analytics, saves it through saveLogLevel on the IO
 * dispatcher, then routes to the genre step or ends onboarding. The error handling matches the
 * instrument and genre handlers: cancellation propagates, and other failures are logged and shown
 * as a network or fatal error.
 */
package app.onboarding2

import app.analytics.events.UserLevelSelectionEvent
import app.model.user.LogLevel
import app.navigation.NavigationSource
import app.navigation.route.UserGenreRoute
import app.widgetparse.NoNetworkError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun OnboardingViewModel.setLogLevel(logLevel: LogLevel) {
    // The event is sent before the save, so a selection is tracked even if saving fails.
    analyticsRepository.track(
        event = UserLevelSelectionEvent(
            userLevel = logLevel,
            scenario = navigationContext.scenario
        )
    )
    try {
        // withContext suspends until the save finishes, so the navigation below only happens after
        // it succeeds.
        withContext(ioDispatcher) {
            saveLogLevel(logLevel = logLevel)
        }
        // From onboarding the next step is the genre step. From anywhere else the flow ends
        // with OnboardingDone.
        if (navigationSource == NavigationSource.TUTORIAL) {
            emitEvent(event = UserGenreRoute)
        } else {
            eventChannel.emit(BackPressEvent.OnboardingDone)
        }
    } catch (exception: Throwable) {
        if (exception is CancellationException) throw exception
        DefaultAuthenticator.logError(uri = null, error = exception)
        val retryCallback: () -> Unit = { dismissError() }
        val errorState = if (exception is ApiException || exception is NoNetworkError) {
            StaffLookup.showError(
                mode = ErrorMode.NETWORK,
                retryCallback,
                disconnectCallback = null
            )
        } else {
            // Exceptions other than ApiException and NoNetworkError fall back to fatal only when
            // no error code is found.
            val errorCode = ErrorCodes.fromThrowable(exception)
            if (errorCode == null) {
                StaffLookup.showError(
                    mode = ErrorMode.FATAL,
                    retryCallback
                )
            } else {
                StaffLookup.showError(
                    mode = ErrorMode.NETWORK,
                    retryCallback,
                    disconnectCallback = null
                )
            }
        }
        setError(errorState)
    }
}
