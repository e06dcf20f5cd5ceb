/*
 * Suspending job that returns the repository's current config snapshot, or null, without using the
 * scope it receives.
 */
package app.onboarding

import app.config.ConfigRepository
import app.config.model.ConfigSnapshot
import app.data.ConfigRepositoryImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the current config snapshot from the repository
 */
class LoadConfigJob(
    private val repository: ConfigRepository
) : suspend (CoroutineScope) -> ConfigSnapshot? {
    override suspend fun invoke(scope: CoroutineScope): ConfigSnapshot? {
        // The cast throws for any ConfigRepository that is not a ConfigRepositoryImpl.
        return (repository as ConfigRepositoryImpl).loadSnapshot()
    }
}
