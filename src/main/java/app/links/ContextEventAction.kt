package app.links

import android.content.Context
import app.account2.AccountSettingsEvent
import app.account2.OpenFeedbackAction
import app.account2.OpenSupportAction

/** The account overview's support rows: kind 1 opens help, any other kind sends feedback. */
class ContextEventAction(
    private val onEvent: (AccountSettingsEvent) -> Unit,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onEvent(if (kind == 1) OpenSupportAction(context) else OpenFeedbackAction(context))
    }
}
