/*
 * Handles a click on the email call-to-action. While the UI state is not loading, it clears focus
 * and then sends an email-CTA click event carrying the context to the event callback.
 */
package app.apple.signin

import android.content.Context
import androidx.compose.ui.focus.FocusManager
import app.events.EventRouter as OnEventReference

class FocusClearAction(
    @JvmField val uiState: LoginUiState,
    @JvmField val focusManager: FocusManager,
    onEvent: OnEventReference,
    @JvmField val context: Context,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val onEvent: (Any?) -> Unit = onEvent as (Any?) -> Unit

    override fun invoke() {
        // A click that arrives while loading does nothing, so a request already in flight is not
        // sent again and focus stays where it is.
        if (!uiState.isLoading) {
            // Releases the current focus before submitting.
            focusManager.clearFocus()
            onEvent(OnEmailCtaButtonClick(context))
        }
    }
}
