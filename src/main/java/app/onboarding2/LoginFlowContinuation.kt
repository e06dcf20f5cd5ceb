/*
 * Records the chosen genre in analytics, saves it on the IO dispatcher, then routes the user: to
 * sign-up when the UI state shows no logged-in user, otherwise out of onboarding. Any failure
 * except cancellation is logged and mapped to a network or fatal error state whose retry only
 * dismisses the error.
 */
package app.onboarding2

import app.analytics.events.UserGenreSelectionEvent
import app.widgetparse.NoNetworkError
import app.model.user.Credentials
import app.login.LoginKind
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

internal suspend fun OnboardingViewModel.loginFlow(credentials: Credentials) {
    analyticsRepository.track(
        UserGenreSelectionEvent(
            userGenre = credentials,
            scenario = navigationContext.scenario,
        )
    )
    try {
        withContext(ioDispatcher) {
            saveUserGenre(credentials)
        }

        if (!uiState.value.isUserLoggedIn) {
            emitEvent(event = LoginRoute(kind = LoginKind.SignUp))
        } else {
            eventChannel.emit(BackPressEvent.OnboardingDone)
        }
    } catch (exception: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error.
        if (exception is CancellationException) throw exception
        DefaultAuthenticator.logError(uri = null, error = exception)
        val retryCallback: () -> Unit = { dismissError() }
        val errorState = if (exception is ApiException || exception is NoNetworkError) {
            StaffLookup.showError(mode = ErrorMode.NETWORK, retryCallback, disconnectCallback = null)
        } else {
            // A null code gives the fatal screen, while any known code gives the network screen.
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
