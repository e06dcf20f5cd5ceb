package app.onboarding2

suspend fun OnboardingViewModel.emitInitialEvent() {
    // Goes through sendEvent, unlike the emitters that write to eventFlow directly.
    sendEvent(InitialEvent)
}
