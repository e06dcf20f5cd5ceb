package app.onboarding2

suspend fun OnboardingViewModel.emitInitialEvent() {
    // Goes through emitEvent, unlike the emitters that write to eventChannel directly.
    emitEvent(InitialEvent)
}
