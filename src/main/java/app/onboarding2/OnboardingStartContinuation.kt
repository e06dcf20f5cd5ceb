package app.onboarding2

import app.widgetparse.NoNetworkError
import kotlinx.coroutines.withContext

internal suspend fun OnboardingViewModel.startOnboarding(instrumentId: Int) {
    analyticsRepository.track(
        InstrumentSelectionEvent(
            instrumentId = instrumentId, source = navigationContext.screen
        )
    )
    try {
        withContext(ioDispatcher) {
            // A failed delete skips navigation entirely and shows an error instead.
            deleteUser(userId = instrumentId)
        }

        // The flow continues to sign-up only when entered from onboarding. From anywhere else it
        // finishes onboarding.
        if (navigationSource == OnboardingStep.Onboarding) {
            emitEvent(event = SignUpStep)
        } else {
            eventChannel.send(element = BackPressEvent.OnboardingDone)
        }
    } catch (exception: Throwable) {
        // Error mapping matches the login flow: network for API, connectivity or coded errors,
        // fatal otherwise.
        DefaultAuthenticator.logError(uri = null, error = exception)
        val retryCallback: () -> Unit = { dismissError() }
        val errorState = if (exception is ApiException || exception is NoNetworkError) {
            StaffLookup.showError(mode = ErrorMode.NETWORK, retryCallback, disconnectCallback = null)
        } else {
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
