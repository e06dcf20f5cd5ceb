/*
 * Keeps the login screen's UI state in a MutableStateFlow and exposes it read-only through
 * stateFlow. Sign-in work comes to signIn as a suspend block. If the block fails, signIn updates
 * the state and tracks a failed analytics event. A successful login goes through registerUser,
 * which registers the user, marks success and tracks the finished event. Both paths take the event
 * from the button field that matches the provider.
 */
package app.apple.signin

import auth.AuthResponse
import auth.StorageException
import app.analytics.AnalyticsRepository
import androidx.lifecycle.ViewModel
import app.signin.AppleSignInConfiguration
import attribution.Attribution
import provider.AuthProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.login.logging.WebViewLogger
import app.login.model.LoginModel
import usecase.RegisterUserUseCase
import repository.UserRepository
import app.webview.WebViewUrlBuilder

class LoginViewModel(
    loginModel: LoginModel,
    internal val appleSignInConfiguration: AppleSignInConfiguration,
    internal val userRepository: UserRepository,
    internal val analyticsRepository: AnalyticsRepository,
    internal val registerUserUseCase: RegisterUserUseCase,
    internal val webApp: WebViewUrlBuilder,
    internal val attribution: Attribution,
    internal val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The initial state is built from positional arguments, so their order must match
     * LoginUiState's constructor.
     */
    internal val _state = MutableStateFlow(
        LoginUiState(
            loginModel, false, false, "", "", false, false, null, null, null, false, false
        )
    )
    val stateFlow: StateFlow<LoginUiState> = _state.asStateFlow()

    // Runs a sign-in step; failures are stored in the state and reported to analytics.
    internal suspend fun signIn(
        provider: AuthProvider,
        block: suspend () -> Unit
    ) {
        // StorageException must be caught before Throwable, or its clause would never run.
        // Failures other than cancellation are swallowed here and never reach the caller.
        try {
            block()
        } catch (e: StorageException) {
            val message = e.message
            // A storage failure also sets isEmailDiscovered and keeps the exception as authError,
            // next to the message shown on the form.
            _state.update { it.copy(isLoading = false, isEmailDiscovered = true, emailSignInErrorMessage = message, authError = e) }
            WebViewLogger.logError(null, e)
            // logEvent reads _state.value after the update, so it works from the state that
            // already holds the error.
            logEvent(_state.value, provider, message)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of being recorded
            // as a login error.
            throw e
        } catch (e: Throwable) {
            _state.update { it.copy(isLoading = false, error = e) }
            WebViewLogger.logError(null, e)
            logEvent(_state.value, provider, e.localizedMessage)
        }
    }

    internal suspend fun registerUser(user: AuthResponse, provider: AuthProvider) {
        // If onLogin throws, the state is not marked successful and nothing is tracked. The
        // exception goes to the caller; when the call runs inside signIn's block, signIn stores it
        // as an error.
        registerUserUseCase.onLogin(user, provider)
        _state.update { it.copy(isLoading = false, isLoginSuccess = true) }

        val signInEvent = when (provider) {
            AuthProvider.Google -> _state.value.googleButton
            AuthProvider.Apple -> _state.value.appleButton
            AuthProvider.Facebook -> _state.value.facebookButton
            AuthProvider.Email -> _state.value.emailButton
        }.let { it.finish(it.endType, null) }

        analyticsRepository.track(signInEvent)
    }

    private fun logEvent(
        loginState: LoginUiState,
        provider: AuthProvider,
        result: String?
    ) {
        when (provider) {
            AuthProvider.Google -> loginState.googleButton
            AuthProvider.Apple -> loginState.appleButton
            AuthProvider.Facebook -> loginState.facebookButton
            AuthProvider.Email -> loginState.emailButton
        }.let { it.finish(it.failedType!!, result) }
            .also { analyticsRepository.track(it) }
    }

    /**
     * What the login screen sends to [app.events.EventRouter] (kind 6); the On* classes of this
     * package are the rest of it.
     */
    interface Event {
        object ShowEmailForm : Event
        object SwitchAuthKind : Event
        object GoogleSignInClicked : Event
        object AppleSignInClicked : Event
        object AppleSignInCancelled : Event
        object SocialSignInClicked : Event
        object SocialSignInCancelled : Event
    }

}
