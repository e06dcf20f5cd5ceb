/*
 * Finishes an inline text edit: it passes the text to onTextSaved only when there is no error and
 * the text changed, otherwise it restores the initial text, and it always leaves edit mode.
 */
package app.account2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class CommitTextEdit(
    private val initialText: String,
    private val onTextSaved: (String) -> Unit,
    private val hasErrorState: State<Boolean>,
    private val textState: MutableState<String>,
    private val isEditingState: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        if (!hasErrorState.value && initialText != textState.value) {
            onTextSaved(textState.value)
        } else {
            textState.value = initialText
        }
        isEditingState.value = false
    }
}
