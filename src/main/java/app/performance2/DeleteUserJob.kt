package app.performance2

/**
 * Suspends while the view model's user repository deletes this user.
 */
suspend fun PerformanceViewModel.deleteUser(userId: Int) {

    userRepository.deleteUser(userId)

}
