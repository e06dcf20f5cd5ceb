package app.ui.message

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.error.Error
import app.ui.error.NetworkErrorType
import com.velratix.metronaut.R

/** Shows the error with its retry button, and a back button where the error has a way back. */
@Composable
fun infoMessage(text: Error) {
    val back = text.back
    AlertDialog(
        onDismissRequest = {},
        text = { Text(stringResource(if (text.type == NetworkErrorType) R.string.deeplink_no_connection else R.string.error_generic)) },
        confirmButton = { TextButton(onClick = text.retry) { Text(stringResource(R.string.error_retry)) } },
        dismissButton = back?.let { { TextButton(onClick = it) { Text(stringResource(R.string.error_back)) } } },
    )
}
