/*
 * PerformanceEvent wrapping a single PerformanceAction, compared by value.
 */
package app.performance

data class OnAction(val action: PerformanceAction): PerformanceEvent
