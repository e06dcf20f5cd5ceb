package app.onboarding2

import app.flow.ActionCollector

suspend fun OnboardingViewModel.collectUserFlow() {
    // Suspends until the user flow completes or the calling scope is cancelled.
    userRepository.userFlow().collect(ActionCollector(4, this))
}
