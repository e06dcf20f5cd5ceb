package app.onboarding2

import app.model.user.UserStatus
import app.data.UserRepository

internal suspend fun OnboardingViewModel.clearSession(settings: UserStatus) {
    userRepository.clearSession(settings)
}

private suspend fun UserRepository.clearSession(settings: UserStatus) {
    // The status is updated first. If updateStatus throws, the teacher flag is left unchanged.
    updateStatus(settings)
    updateTeacherFlag(isTeacher = false)
}
