package app.performance2

import countdown.LongCountdownSignal
import countdown.ShortCountdownSignal
import kotlinx.coroutines.withContext
import app.model.CountdownMode

/**
 * Stores the countdown mode, then emits the signal that belongs to it (none for the first mode).
 */
suspend fun PerformanceViewModel.onWindowChange(mode: CountdownMode) {
    withContext(this@onWindowChange.ioDispatcher) {
        applySettings(mode)
    }
    // The signal depends on enum order, so reordering CountdownMode changes which signal fires.
    // The first entry emits a null signal.
    val signal = when (mode.ordinal) {
        0 -> null
        1 -> ShortCountdownSignal
        2 -> LongCountdownSignal
        else -> throw NoWhenBranchMatchedException()
    }
    this@onWindowChange.eventFlow.emit(CountdownSignalEffect(signal))
}
