package app.onboarding3

import app.model.user.User
import app.onboarding2.SplashRoute
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * Resolves where the app starts, once, as soon as it is created. Until the result is there the
 * splash screen stays (isBusy).
 */
class LoaderJobOwner(
    val userRepository: UserRepository,
    dispatcher: CoroutineDispatcher,
)
{
    private val result = MutableStateFlow<Result<NavigationTarget>?>(null)

    val startDestination: StateFlow<Result<NavigationTarget>?> = result

    init
    {
        CoroutineScope(dispatcher).launch {
            LoaderJob(this@LoaderJobOwner, false).run(FlowCollector { result.value = it })
        }
    }

    fun isBusy(): Boolean = result.value == null

    /** Home for a user signed in with a valid token, else onboarding from its first step. */
    suspend fun resolveStartDestination(force: Boolean): NavigationTarget
    {
        // force asks the server for the user's state before deciding.
        if (force)
            userRepository.refreshUser()
        val user = StartDestinationJob(this).run() as User?
        return if (user?.hasValidToken() == true) Home(false) else Onboarding(SplashRoute)
    }
}
