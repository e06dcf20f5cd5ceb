/*
 * Wraps a TunerEvent as a PerformanceEvent, as NavigationEventAction does for kinds 9 and 10.
 */
package app.performance2

import app.performance.TunerEvent

data class OnTunerSettingsEvent(
    val event: TunerEvent
) : PerformanceEvent
