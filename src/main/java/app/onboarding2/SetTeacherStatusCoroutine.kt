/*
 * Sets the TEACHER status and then the teacher flag, then reloads and returns the current user,
 * which may be null.
 */
package app.onboarding2

import app.model.user.User
import app.model.user.UserStatus

suspend fun setTeacherStatus(viewModel: OnboardingViewModel): User? {
    viewModel.userRepository.updateStatus(UserStatus.TEACHER)
    viewModel.userRepository.updateTeacherFlag(true)
    return viewModel.userRepository.loadCurrentUser()
}
