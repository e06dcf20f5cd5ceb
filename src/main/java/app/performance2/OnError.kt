/*
 * Screen event carrying a failure result; unlike the other events shown, it is public.
 */
package app.performance2

import app.error.FailureResult

data class OnError(val error: FailureResult) : PerformanceEvent
