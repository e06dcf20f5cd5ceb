/*
 * Loads the current user and emits a subscription navigation event carrying that user and the
 * current score display mode.
 */
package app.performance2

import kotlinx.coroutines.CoroutineScope

internal class LoadUserThenSendCoroutine(
    private val viewModel: PerformanceViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {

        // A missing user throws an Error, so nothing is emitted.
        val u = viewModel.userRepository.loadCurrentUser()
            ?: throw Error("No user")

        val scenario = viewModel.uiState.value.scoreDisplayMode

        viewModel
            .eventFlow
            .emit(
                NavigateToSubscription(
                    user = u,
                    scoreDisplayMode = scenario
                )
            )
    }
}
