package app.http

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ClientShutdownCoroutine(
    private val owner: Level2
) : suspend (CoroutineScope) -> Unit {
    /**
     * finally runs even if join is cancelled; !! throws when the owner's context has no Job.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // wait for the owner's job to complete
            val job = owner.coroutineContext[Job]!!
            job.join()
        } finally {
            // evict pooled connections and shut down dispatchers
            for (value in owner.clients.values) {
                value.connectionPool.evictAll()
                // shutdown lets already queued calls finish but accepts no new ones.
                value.dispatcher.executorService.shutdown()
            }
        }
    }
}
