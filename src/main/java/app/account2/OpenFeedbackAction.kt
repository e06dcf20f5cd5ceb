/*
 * Account UI state carrying an Android Context, with equality and hash code delegated to that
 * context; toString labels it OnOpenZendeskFeedback.
 */
package app.account2

import android.content.Context

public class OpenFeedbackAction(val context: Context) : AccountUiState {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is OpenFeedbackAction -> false
            else -> this.context == other.context
        }
    }

    override fun hashCode(): Int = context.hashCode()
    override fun toString(): String = "OnOpenZendeskFeedback(context=$context)"
}
