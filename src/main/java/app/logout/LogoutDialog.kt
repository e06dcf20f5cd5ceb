/*
 * Shows a confirmation before logging out. Confirming sends LogoutConfirmed through onEvent, while
 * Cancel or dismissing the dialog sends LogoutDismissed.
 */
package app.logout

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.account2.ProfileScreenAction
import com.velratix.metronaut.R

/** Asks before logging out. */
@Composable
fun LogoutDialog(onEvent: (Any?) -> Unit) {
    // Tapping outside and pressing Cancel send the same LogoutDismissed action, so the caller
    // handles both the same way.
    AlertDialog(
        onDismissRequest = { onEvent(ProfileScreenAction.LogoutDismissed) },
        confirmButton = { TextButton({ onEvent(ProfileScreenAction.LogoutConfirmed) }) { Text(stringResource(R.string.log_out)) } },
        dismissButton = { TextButton({ onEvent(ProfileScreenAction.LogoutDismissed) }) { Text(stringResource(R.string.cancel)) } },
        text = { Text(stringResource(R.string.log_out_question)) },
    )
}
