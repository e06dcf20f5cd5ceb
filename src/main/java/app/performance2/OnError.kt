package app.performance2

import app.error.FailureResult

/**
 * Event carrying a failure result; compared by value.
 */
internal data class OnError(val error: FailureResult) : PerformanceEvent
