package app.onboarding2

suspend fun OnboardingViewModel.emitUserLevelEvent() {
    // Emits straight on eventFlow rather than going through sendEvent.
    eventFlow.emit(UserLevelEvent)
}
