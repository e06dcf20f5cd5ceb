package app.apple.signin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.events.EventRouter
import app.login.model.LoginModel
import com.velratix.metronaut.R
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The login screen in source form (its compiled form, AppleSignInContent and LoginCardContent,
 * stays out of the build): the title, the email form and its call to action, the forgot-password
 * and form-switch links, the error, and the legal links. Every input goes to the view model
 * through [EventRouter]; [onNavigateBack] gets true once the user is signed in.
 */
@Composable
fun LoginScreen(
    loginModel: LoginModel,
    onEulaClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onNavigateBack: (Boolean) -> Any?,
) {
    val viewModel: LoginViewModel = koinViewModel { parametersOf(loginModel) }
    val state by viewModel.stateFlow.collectAsState()
    val onEvent = remember(viewModel) { EventRouter(viewModel) }
    val context = LocalContext.current
    LaunchedEffect(state.isLoginSuccess) {
        if (state.isLoginSuccess) onNavigateBack(true)
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(state.headerResId), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            state.email, { onEvent(OnEmailTextChanged(it)) }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.login_email)) }, isError = state.hasEmailError, singleLine = true,
        )
        OutlinedTextField(
            state.password, { onEvent(OnPasswordTextChanged(it)) }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.login_password)) }, isError = state.hasPasswordError, singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
        val error = state.emailSignInErrorMessage ?: state.error?.let { stringResource(R.string.error_generic) }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (state.isLoading) CircularProgressIndicator()
        Button(FocusClearAction(state, LocalFocusManager.current, onEvent, context), Modifier.fillMaxWidth()) {
            Text(stringResource(state.buttonResId))
        }
        TextButton({ onEvent(OnForgotPasswordClick(context)) }) { Text(stringResource(R.string.login_forgot_password)) }
        TextButton({ onEvent(LoginViewModel.Event.SwitchAuthKind) }) { Text(stringResource(state.labelResId)) }
        Row {
            TextButton(onEulaClick) { Text(stringResource(R.string.login_eula)) }
            TextButton(onPrivacyClick) { Text(stringResource(R.string.login_privacy)) }
        }
    }
}
