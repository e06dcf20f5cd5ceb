/*
 * Loads the current user through the view model's repository and returns it as the result.
 */
package app.performance2

import kotlinx.coroutines.CoroutineScope

internal class FetchUserCoroutine(private val viewModel: PerformanceViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.userRepository.loadCurrentUser()
}
