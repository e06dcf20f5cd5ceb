/*
 * Runs a blocking drawable load while holding a semaphore permit, so concurrent loads never exceed
 * the permits the semaphore hands out.
 */
package app.loader

import app.lambda.IndexedLambda
import app.tags.FileKeyFunction
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class SemaphoreGate(
    val scope: Source,
    val action: FileKeyFunction,
    val semaphore: Semaphore,
    val permits: Int
    )
{
    suspend fun withPermit(): DrawableResult
    {
        // The permit is held until the interruptible block returns or throws, and withPermit then
        // releases it in either case.
        semaphore.withPermit()
        {
            // the blocking work can be interrupted when the coroutine is cancelled
            return runInterruptible(block = IndexedLambda(12, this@SemaphoreGate)) as DrawableResult
        }

    }
}
