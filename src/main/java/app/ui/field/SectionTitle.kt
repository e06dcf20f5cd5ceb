/*
 * Shows a label with its value and lets the value be edited in place. The rename button turns the
 * value into a text field. Save hands the original value, onAction, the blank check and both
 * states to CommitTextEdit.
 */
package app.ui.field

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account2.CommitTextEdit
import com.velratix.metronaut.R

/**
 * A named value that can be renamed in place: the new text is saved through [onAction] unless it
 * is blank or unchanged. [description] is the server's error for the last save.
 */
@Composable
fun SectionTitle(
    title: String,
    subtitle: String,
    description: String?,
    isFirstInGroup: Boolean = true,
    renameButton: Boolean = true,
    onAction: (String) -> Unit,
) {
    // Keyed on subtitle, so a new value from the caller resets the edited text and drops unsaved
    // typing.
    val text = remember(subtitle) { mutableStateOf(subtitle) }
    // This state has no key, so edit mode survives a change of subtitle.
    val isEditing = remember { mutableStateOf(false) }
    // Recomputed only when text.value changes. For example, "  " counts as blank, so the field
    // shows its error state.
    val hasError = remember(text) { derivedStateOf { text.value.isBlank() } }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(title, style = MaterialTheme.typography.labelMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (isEditing.value) {
                OutlinedTextField(text.value, { text.value = it }, Modifier.weight(1f), label = { Text(title) }, isError = hasError.value)
                TextButton(CommitTextEdit(subtitle, onAction, hasError, text, isEditing)) { Text(stringResource(R.string.save)) }
            } else {
                Text(subtitle, Modifier.weight(1f))
                if (renameButton) TextButton({ isEditing.value = true }) { Text(stringResource(R.string.rename)) }
            }
        }
        // The server's error shows under the row both while editing and while not.
        description?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}
