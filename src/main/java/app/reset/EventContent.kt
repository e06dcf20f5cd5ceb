/*
 * Shows a confirmation dialog before the account is deleted. The confirm button sends the
 * delete-confirmed action, and both cancel and dismissing the dialog send the dismissed action.
 */
package app.reset

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.account2.ProfileScreenAction
import app.ui.theme.DestructiveColor
import com.velratix.metronaut.R

/** Asks before the account is deleted on the server. */
@Composable
fun EventContent(onEvent: (Any?) -> Unit) {
    // Back presses and taps outside reach onDismissRequest, so they end in the same dismissed
    // action as cancel.
    AlertDialog(
        onDismissRequest = { onEvent(ProfileScreenAction.DeleteAccountDismissed) },
        confirmButton = {
            TextButton({ onEvent(ProfileScreenAction.DeleteAccountConfirmed) }) {
                Text(stringResource(R.string.reset_password_two_actions), color = DestructiveColor)
            }
        },
        dismissButton = { TextButton({ onEvent(ProfileScreenAction.DeleteAccountDismissed) }) { Text(stringResource(R.string.cancel)) } },
        text = { Text(stringResource(R.string.delete_account_question)) },
    )
}
