package app.task

import app.data.UserRepository
import app.login.logging.WebViewLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the user and then the access token, logging any failure.
 */
class GuardedSuspendLambda(private val source: UserRepository) : suspend (CoroutineScope) -> Unit {
    /**
     * A refreshUser failure skips getAccessToken; no Throwable escapes, it is only logged.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            source.refreshUser()
            source.getAccessToken()
        } catch (e: Throwable) {
            WebViewLogger.logError(null, e)
        }
    }
}
