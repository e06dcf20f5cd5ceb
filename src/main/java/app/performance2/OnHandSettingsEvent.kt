/*
 * Wraps an OnHandChange so it can be sent as a PerformanceEvent.
 */
package app.performance2

import app.performance.OnHandChange

data class OnHandSettingsEvent(
    val event: OnHandChange,
): PerformanceEvent
