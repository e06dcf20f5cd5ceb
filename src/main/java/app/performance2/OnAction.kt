/*
 * Screen event wrapping a single PerformanceAction as a PerformanceEvent.
 */
package app.performance2

import app.performance.PerformanceAction

internal data class OnAction(val action: PerformanceAction) : PerformanceEvent
