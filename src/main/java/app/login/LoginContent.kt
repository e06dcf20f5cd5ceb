/*
 * Draws the login card from LoginUiState and turns each user input into a call on the event
 * router. The text fields, buttons and the Google and Facebook flows get numbered
 * FilterEventMapper or CallbackInvoker wrappers around a single send function, while the Apple
 * button posts its event directly. A separate dialog hosting a WebView appears only while the
 * state says the Apple sign-in dialog is open. Nothing is held locally, and every value shown
 * comes from the state.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import android.webkit.WebView
import app.apple.signin.EventDispatchAction
import app.apple.signin.FocusClearAction
import app.apple.signin.LoginUiState
import app.apple.signin.LoginViewModel
import app.apple.signin.SignInScreenLambda
import app.events.EventRouter
import app.googlesignin.GoogleSignInButton
import app.signin.AppleSignInConfiguration
import app.ui.util.UiHelpers
import app.ui2.CallbackInvoker
import app.ui2.FilterEventMapper
import com.facebook.login.LoginResult
import com.velratix.metronaut.R
import org.koin.compose.koinInject

/**
 * The login card in source form (its compiled form, AppleSignInContent, LoginCardContent and
 * AuthButtonContent, stays out of the build): the title, the email form and its call to action,
 * forgot password and the log-in/sign-up switch, the error, the Google, Facebook and Apple
 * buttons, the Apple sign-in dialog and the legal links. Its callbacks are the first commit's
 * (FilterEventMapper, CallbackInvoker, FocusClearAction, EventDispatchAction), as the compiled
 * form builds them.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoginContent(
    state: LoginUiState,
    appleSignInConfiguration: AppleSignInConfiguration,
    onNavigateToTermsAndServices: () -> Unit,
    onNavigateToPrivacyPolicy: () -> Unit,
    onEvent: EventRouter,
) {
    val context = LocalContext.current
    // The unchecked cast, covered by the suppression above, lets the router be passed to every
    // numbered wrapper as a plain one-argument function.
    val send = onEvent as (Any?) -> Unit
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(state.headerResId), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            state.email, FilterEventMapper(4, send), Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.login_email)) }, isError = state.hasEmailError, singleLine = true,
        )
        // The password is masked by PasswordVisualTransformation, and its changes use code 9 where
        // the email field uses code 4.
        OutlinedTextField(
            state.password, FilterEventMapper(9, send), Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.login_password)) }, isError = state.hasPasswordError, singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
        // The email sign-in message takes priority. Otherwise any non-null error shows only the
        // generic string and never its own text, and with both null nothing is drawn.
        val error = state.emailSignInErrorMessage ?: state.error?.let { stringResource(R.string.error_generic) }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The spinner is added to the column without disabling the buttons below it.
        if (state.isLoading) CircularProgressIndicator()
        // The main action receives the state, the focus manager, the router and the context, and
        // its label comes from buttonResId.
        Button(FocusClearAction(state, LocalFocusManager.current, onEvent, context), Modifier.fillMaxWidth()) {
            Text(stringResource(state.buttonResId))
        }
        TextButton(EventDispatchAction(onEvent, context, 0)) { Text(stringResource(R.string.login_forgot_password)) }
        TextButton(CallbackInvoker(6, send)) { Text(stringResource(state.labelResId)) }
        GoogleSignInButton(Modifier.fillMaxWidth(), CallbackInvoker(3, send), FilterEventMapper(5, send), FilterEventMapper(6, send), koinInject())
        // The Facebook success callback unwraps the LoginResult, so mapper 7 receives only its
        // access token.
        UiHelpers.authFlow(
            Modifier.fillMaxWidth(), CallbackInvoker(4, send), { result: LoginResult -> FilterEventMapper(7, send)(result.accessToken) },
            FilterEventMapper(8, send), CallbackInvoker(5, send),
        )
        // Unlike the other buttons, this one posts LoginViewModel.Event.AppleSignInClicked
        // straight through send.
        OutlinedButton({ send(LoginViewModel.Event.AppleSignInClicked) }, Modifier.fillMaxWidth()) {
            Image(painterResource(R.drawable.login_apple), null)
            Text(stringResource(R.string.login_apple), Modifier.padding(start = 8.dp))
        }
        Row {
            TextButton(onNavigateToTermsAndServices) { Text(stringResource(R.string.login_eula)) }
            TextButton(onNavigateToPrivacyPolicy) { Text(stringResource(R.string.login_privacy)) }
        }
    }
    // Placed outside the column, so the dialog opens over the card. Dismissing it goes through
    // CallbackInvoker with code 2.
    if (state.isAppleSignInDialogOpen) {
        Dialog(CallbackInvoker(2, send)) {
            // Inside a Compose Dialog the view's parent provides the dialog window, which is
            // passed to the sign-in screen.
            val window = (LocalView.current.parent as DialogWindowProvider).window
            // The factory runs once to build the view, and its result is cast to WebView for
            // AndroidView.
            AndroidView({ SignInScreenLambda(appleSignInConfiguration, window, FilterEventMapper(2, send), FilterEventMapper(3, send))(it) as WebView })
        }
    }
}
