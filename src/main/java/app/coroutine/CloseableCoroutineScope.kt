package app.coroutine

import coroutines.CoroutineScope
import coroutines.JobKey
import kotlin.coroutines.CoroutineContext

/**
 * CoroutineScope that implements AutoCloseable.
 */
class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    /** Cancels the job of this scope's context, if there is one. */
    override fun close() {
        // When the context has no job, closing does nothing.
        coroutineContext[JobKey]?.cancel(null)
    }
}
