package app.onboarding2

import app.data.UserRepository
import app.data.dao.updateInstrument
import auth.User

internal suspend fun OnboardingViewModel.deleteUser(userId: Int) {
    userRepository.deleteSelectedUser(userId)
}

private suspend fun UserRepository.deleteSelectedUser(userId: Int) {
    userDao.updateInstrument(userId)
    // The local instrument is stored first. The session refresh then receives a user holding only
    // the instrument id.
    refreshSession(firebaseUser = User(instrumentId = userId))
}
