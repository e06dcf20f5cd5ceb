/*
 * Clears the sheet's current selection only when one exists and the loaded user has a
 * subscription, setting the status to Pending just before the clear.
 */
package app.performance2

import app.performance.PerformanceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ClearSelectionCoroutine(private val viewModel: PerformanceViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState
        val value = state.value
        if (value.sheetContentType.selection != null) {
            val user = viewModel.userRepository.loadCurrentUser()
            // A null user or one without a subscription leaves both the status and the selection
            // as they were.
            if (user != null && user.hasSubscription) {
                state.update {
                    it.copy(status = PerformanceStatus.Pending)
                }
                viewModel.clearSelection()
            }
        }
    }
}
