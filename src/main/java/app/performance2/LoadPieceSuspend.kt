/*
 * Suspends on the view model's loadAudio call and returns once it finishes.
 */
package app.performance2

import kotlinx.coroutines.CoroutineScope

internal class LoadPieceSuspend(private val viewModel: PerformanceViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadAudio()
    }
}
