/*
 * Emits the PerformanceScreen singleton once on the view model's event flow, then returns.
 */
package app.performance2

import kotlinx.coroutines.CoroutineScope
import app.performance.PerformanceScreen

internal class SendInitialEventCoroutine(private val viewModel: PerformanceViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.eventFlow.emit(PerformanceScreen.INSTANCE)
    }
}
