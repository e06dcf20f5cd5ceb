/*
 * Called as a suspend function with a scope, as ClickableRowContent does from LaunchedEffect. The
 * shared state changes only after loadCurrentUser returns.
 */
package app.onboarding2

import androidx.compose.runtime.MutableState
import app.data.UserRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the current user and stores whether its token is valid.
 */
class LoadFlagCoroutine(
    private val repository: UserRepository,
    private val state: MutableState<Boolean?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = repository.loadCurrentUser()
        // A null user counts as having no valid token, so the state moves from null to false.
        setFlag(result?.hasValidToken() ?: false)
    }

    private fun setFlag(currentUser: Boolean) {
        state.value = currentUser
    }
}
