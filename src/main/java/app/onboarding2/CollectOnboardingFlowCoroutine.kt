/*
 * Feeds the first user of each non-empty user list to an ActionCollector bound to this view model.
 */
package app.onboarding2

import app.flow.ActionCollector
import kotlinx.coroutines.flow.mapNotNull

suspend fun OnboardingViewModel.collectUserFlow() {
    userRepository.observeAllUsers().mapNotNull { it.firstOrNull() }.collect(ActionCollector(4, this))
}
