/*
 * Suspends until the repository loads the current user, then returns that result unchanged.
 */
package app.deeplink3

import repository.UserRepository

internal suspend fun loadUserCoroutine(userRepository: UserRepository) = userRepository.loadCurrentUser()
