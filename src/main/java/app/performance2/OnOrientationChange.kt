/*
 * Carries a WindowInfo as a PerformanceEvent.
 */
package app.performance2

import app.layout.WindowInfo

data class OnOrientationChange(
    val windowInfo: WindowInfo,
): PerformanceEvent
