/*
 * Completes the instrument route when it is ready, and otherwise emits OnboardingNext on
 * eventFlow.
 */
package app.onboarding2

suspend fun OnboardingViewModel.continueOnboarding() {
    if (uiState.value.isInstrumentRouteReady) {
        completeInstrumentRoute()
    } else {
        eventFlow.emit(OnboardingNext)
    }
}
