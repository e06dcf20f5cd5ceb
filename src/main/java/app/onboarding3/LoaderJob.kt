/*
 * Emits null as a loading marker, then the resolved start destination or its failure wrapped in a
 * Result.
 */
package app.onboarding3

import app.login.logging.WebViewLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LoaderJob(
    val owner: LoaderJobOwner,
    val force: Boolean)
{
    suspend fun run(collector: FlowCollector<Result<NavigationTarget>?>)
    {
        collector.emit(null)

        val result = runCatching {
            delay(10L)
            owner.resolveStartDestination(force)
        }

        // A failure is logged and then still emitted, so collectors receive it as a failed Result.
        val error: Throwable? = result.exceptionOrNull()
        if (error != null)
            WebViewLogger.logError(null, error)

        collector.emit(result)
    }


}
