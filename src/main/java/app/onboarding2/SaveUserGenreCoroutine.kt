/*
 * Saves the genre through the user repository, running on the caller's dispatcher.
 */
package app.onboarding2

import app.model.user.Credentials

suspend fun OnboardingViewModel.saveUserGenre(genre: Credentials) {
    userRepository.updateGenre(genre)
}
