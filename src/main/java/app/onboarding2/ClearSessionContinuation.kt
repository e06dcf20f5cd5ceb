package app.onboarding2

import app.model.user.UserStatus
import app.data.UserRepository

internal suspend fun OnboardingViewModel.clearSession(settings: UserStatus) {
    userRepository.clearSession(settings)
}

private suspend fun UserRepository.clearSession(settings: UserStatus) {
    // The token is updated first. If updateToken throws, the teacher flag is left unchanged.
    updateToken(settings)
    updateTeacherFlag(flag = false)
}
