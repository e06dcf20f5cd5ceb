/*
 * Forwards a countdown signal to eventFlow as a CountdownSignalEffect.
 */
package app.performance2

import countdown.CountdownSignal

suspend fun PerformanceViewModel.onClick(signal: CountdownSignal) {
    this@onClick.eventFlow.emit(CountdownSignalEffect(signal))
}
