package app.task

import app.data.UserRepository
import app.login.logging.WebViewLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

/**
 * Refreshes the user and then the access token, logging any failure.
 */
class GuardedSuspendLambda(private val source: UserRepository) : suspend (CoroutineScope) -> Unit {
    /**
     * A refreshUser failure skips getAccessToken; no Throwable but cancellation escapes, the rest is
     * only logged.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            source.refreshUser()
            source.getAccessToken()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            WebViewLogger.logError(null, e)
        }
    }
}
