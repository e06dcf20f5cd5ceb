/*
 * Navigation event carrying an Intent to start, with equality and hash code delegated to that
 * intent; toString labels it StartActivity.
 */
package app.account2

import android.content.Intent

public class StartActivityAction(val intent: Intent) : AccountNavigationEvent {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is StartActivityAction -> false
            else -> this.intent == other.intent
        }
    }

    override fun hashCode(): Int = intent.hashCode()
    override fun toString(): String = "StartActivity(intent=$intent)"
}
