package app.onboarding2

suspend fun OnboardingViewModel.emitUserLevelEvent() {
    // Emits straight on eventChannel rather than going through emitEvent.
    eventChannel.emit(UserLevelEvent)
}
