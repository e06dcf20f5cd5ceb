/*
 * Screen event wrapping a display settings event as a PerformanceEvent.
 */
package app.performance2

import app.performance.PerformanceDisplaySettingsEvent

internal data class OnDisplaySettingsEvent(val event: PerformanceDisplaySettingsEvent) : PerformanceEvent
