/*
 * Stores the chosen level locally, then refreshes the session with a user holding only the level
 * id; a null level does nothing.
 */
package app.onboarding2

import app.model.user.LogLevel
import auth.User
import app.data.UserRepository
import app.data.dao.setLevel

internal suspend fun OnboardingViewModel.saveLogLevel(logLevel: LogLevel?) {
    userRepository.saveLogLevel(logLevel)
}

private suspend fun UserRepository.saveLogLevel(logLevel: LogLevel?) {
    if (logLevel == null) return
    val logLevelId = logLevel.value
    userDao.setLevel(level = logLevel)
    refreshSession(
        firebaseUser = User(
            levelId = logLevelId
        )
    )
}
