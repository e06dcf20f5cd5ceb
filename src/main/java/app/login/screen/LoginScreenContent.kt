package app.login.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.apple.signin.LoginViewModel
import app.events.EventRouter
import app.login.LoginContent
import app.login.model.LoginModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The login screen in source form: the first commit's LoginViewModel for [loginModel], its state
 * shown by [LoginContent], every input going to the view model through [EventRouter].
 * [onNavigateBack] gets true once the user is signed in.
 */
@Composable
fun LoginScreenContent(
    loginModel: LoginModel,
    onNavigateToTermsAndServices: () -> Unit,
    onNavigateToPrivacyPolicy: () -> Unit,
    onNavigateBack: (Boolean) -> Any?,
) {
    val viewModel: LoginViewModel = koinViewModel { parametersOf(loginModel) }
    val state by viewModel.stateFlow.collectAsState()
    val onEvent = remember(viewModel) { EventRouter(viewModel) }
    LaunchedEffect(state.isLoginSuccess) {
        if (state.isLoginSuccess) onNavigateBack(true)
    }
    LoginContent(state, koinInject(), onNavigateToTermsAndServices, onNavigateToPrivacyPolicy, onEvent)
}
