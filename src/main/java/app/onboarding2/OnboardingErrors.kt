package app.onboarding2

import androidx.lifecycle.viewModelScope
import app.login.logging.WebViewLogger
import app.network.RequestException
import app.ui.error.Error
import app.ui.error.ErrorType
import app.ui.error.GenericErrorType
import app.ui.error.NetworkErrorType
import app.util.findNetworkCause
import app.ui.dialog.createError
import kotlinx.coroutines.launch

// The onboarding steps' error mapping, under the names its callers give it: a network failure
// shows the network error, anything else the generic one.

typealias ApiException = RequestException

fun toUiError(error: Throwable, retry: () -> Unit, back: (() -> Unit)? = null): Error =
    Error(if (findNetworkCause(error) == null) GenericErrorType else NetworkErrorType, retry, back)

object ErrorMode {
    val NETWORK: ErrorType = NetworkErrorType
    val FATAL: ErrorType = GenericErrorType
}

object StaffLookup {
    fun showError(mode: ErrorType, retryCallback: () -> Unit, disconnectCallback: (() -> Unit)? = null) =
        createError(mode, retryCallback, disconnectCallback)
}

object ErrorCodes {
    fun fromThrowable(error: Throwable): Throwable? = findNetworkCause(error)
}

object DefaultAuthenticator {
    fun logError(uri: String?, error: Throwable) = WebViewLogger.logError(uri, error)
}

/** The buttons of the first sync's error: 0 retries the sync, 1 leaves the steps. */
class ErrorAction(val viewModel: OnboardingViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) viewModel.synchronize()
        else viewModel.viewModelScope.launch { viewModel.eventChannel.emit(BackNavigation) }
    }
}
