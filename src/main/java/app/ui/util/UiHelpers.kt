package app.ui.util

import org.koin.core.parameter.parametersOf
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui2.DialogCallbackLambda
import app.ui2.SignInClickAction
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.velratix.metronaut.R

object UiHelpers {
    /** The values a screen hands its view model's definition, in order. */
    fun toArgumentList(vararg values: Any?) = parametersOf(*values)

    /**
     * The Facebook sign-in button in source form (AuthButtonLambda is its compiled-form restart):
     * a click runs [onAuthBegin], then Facebook's login asks for the email and public profile; its
     * callback (DialogCallbackLambda kind 0, registered while the button shows) hands on the result,
     * the error or the cancellation.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun authFlow(
        modifier: Modifier,
        onAuthBegin: () -> Unit,
        onAuthComplete: (LoginResult) -> Unit,
        onAuthError: (FacebookException) -> Unit,
        onAuthCancelled: () -> Unit,
    ) {
        val loginManager = LoginManager.getInstance()
        val callbackManager = remember { CallbackManager.Factory.create() }
        DisposableEffect(loginManager, callbackManager) {
            DialogCallbackLambda(loginManager, callbackManager, onAuthCancelled, onAuthError, onAuthComplete, 0)(this) as DisposableEffectResult
        }
        val launcher = rememberLauncherForActivityResult(loginManager.createLogInActivityResultContract(callbackManager)) {}
        OutlinedButton(SignInClickAction(onAuthBegin, launcher, 0) as () -> Unit, modifier) {
            Text(stringResource(R.string.login_facebook))
        }
    }
}
