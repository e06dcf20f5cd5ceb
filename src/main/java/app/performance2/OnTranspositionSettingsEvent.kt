/*
 * Wraps a TranspositionEvent so it can be sent as a PerformanceEvent.
 */
package app.performance2

import app.performance.TranspositionEvent

data class OnTranspositionSettingsEvent(
    val event: TranspositionEvent
) : PerformanceEvent
