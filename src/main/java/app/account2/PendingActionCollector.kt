package app.account2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Collects the account UI states and forwards the successful submit and reset results to the callbacks.
 */
@Suppress("LocalVariableName")
@Composable
fun PendingActionCollector(viewModel: AccountVM, onSubmit: () -> Unit, onResetPassword: () -> Unit) {
    // The Unit key keeps one collector across recompositions, so the callbacks from the first
    // composition are the ones used. States other than the two successes are ignored.
    LaunchedEffect(Unit) { // Use LaunchedEffect to run this once when the composable enters the composition.
        // `collect` listens for each new AccountUiState emitted by the SharedFlow.
        viewModel.uiStates.collect { uiState: AccountUiState ->

            when (uiState) {
                is AccountUiState.SubmitSuccess -> onSubmit()
                is AccountUiState.ResetSuccess -> onResetPassword()
                else -> {}
            }


        }
    }
}
