package app.performance2

import app.data.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics3.TimedEvent
import java.lang.Math.rint
import app.data.PerfStatsRepository as SessionUploadRunnable
import app.billing.flow.ReleaseCallbacks as UserReporter

/**
 * Acts as a (TimedEvent) -> Unit callback that finishes a timed performance session. If the total
 * duration is positive, it rounds the event's seconds, starts an upload on ioDispatcher and stores
 * the rounded duration as the summary. In every case it then resets the total duration.
 */
class PerfEventHandler(
    private val uiState: PerformanceUiState,
    private val viewModelScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val setPerfSummaryDuration: (Int) -> Unit,
    private val resetPerformanceTotalDuration: () -> Unit,
    private val userRepository: UserRepository,
    private val sessionUploadRunnable: SessionUploadRunnable,
    private val reprUser: UserReporter
) : (TimedEvent) -> Unit {
    override fun invoke(event: TimedEvent) {

        if(uiState.performanceTotalDuration > 0.0) {
                // rint rounds halves to the even neighbour, so 2.5 becomes 2 and 3.5 becomes 4.
                val duration = rint(event.durationSeconds.toDouble()).toFloat().toInt()

                viewModelScope.launch(ioDispatcher) {
                    uploadSession(
                        uiState,
                        userRepository,
                        duration,
                        sessionUploadRunnable,
                        reprUser
                    )
                }
                // This is set right away, without waiting for the launched upload to finish.
                setPerfSummaryDuration(duration)
        }
        // This runs even when the duration was zero or negative and nothing was uploaded.
        resetPerformanceTotalDuration()
    }
}
