/*
 * Loads a performance piece through the view model and turns any failure other than cancellation
 * into a logged IoError, so no exception leaves invoke.
 */
package app.performance2

import app.performance.PerformancePiece
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.login.logging.WebViewLogger

internal class PieceLoadSafeCoroutine(
    private val viewModel: PerformanceViewModel,
    private val performancePiece: PerformancePiece
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.loadPiece(performancePiece)
        } catch (e: CancellationException) {
            // cancellation is ignored, not reported as an error
        } catch (th: Throwable) {
            // Logged first, then stored on the view model wrapped in IoError.
            WebViewLogger.logError(null, th)
            viewModel.setError(IoError(th))
        }
    }
}
