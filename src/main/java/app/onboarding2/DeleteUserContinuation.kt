package app.onboarding2

import app.data.UserRepository
import app.data.dao.updateInstrument
import auth.User

internal suspend fun OnboardingViewModel.saveInstrument(instrumentId: Int) {
    userRepository.saveSelectedInstrument(instrumentId)
}

private suspend fun UserRepository.saveSelectedInstrument(instrumentId: Int) {
    userDao.updateInstrument(instrumentId)
    // The local instrument is stored first. The session refresh then receives a user holding only
    // the instrument id.
    refreshSession(firebaseUser = User(instrumentId = instrumentId))
}
