package app.onboarding2

import app.data.UserRepository
import auth.User

internal suspend fun OnboardingViewModel.deleteUser(userId: Int) {
    userRepository.deleteSelectedUser(userId)
}

private suspend fun UserRepository.deleteSelectedUser(userId: Int) {
    userDao.deleteUser(id = userId)
    // The local row is deleted first. The session refresh then receives a user holding only the
    // id.
    refreshSession(maskedUser = User(instrumentId = userId))
}
