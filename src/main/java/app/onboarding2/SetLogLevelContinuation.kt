package app.onboarding2

import app.model.user.LogLevel
import app.widgetparse.NoNetworkError
import kotlinx.coroutines.withContext

internal suspend fun OnboardingViewModel.setLogLevel(logLevel: LogLevel) {
    // The level is tracked before the save, so the event is recorded even when the save throws.
    analyticsRepository.track(
        event = UserLevelSelectionEvent(
            level = logLevel,
            source = navigationContext.screen
        )
    )
    try {
        withContext(ioDispatcher) {
            saveLogLevel(logLevel = logLevel)
        }
        // From onboarding the next step is the settings screen. From anywhere else the flow ends
        // with OnboardingDone.
        if (navigationSource == OnboardingStep.Onboarding) {
            emitEvent(event = SettingsScreen)
        } else {
            eventChannel.send(element = BackPressEvent.OnboardingDone)
        }
    } catch (exception: Throwable) {
        DefaultAuthenticator.logError(uri = null, error = exception)
        // Retry only dismisses the error. The level is not saved again until setLogLevel is
        // called.
        val retryCallback: () -> Unit = { dismissError() }
        val errorState = if (exception is ApiException || exception is NoNetworkError) {
            StaffLookup.showError(
                mode = ErrorMode.NETWORK,
                retryCallback,
                disconnectCallback = null
            )
        } else {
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
