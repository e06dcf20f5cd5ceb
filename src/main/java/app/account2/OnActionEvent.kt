/*
 * Wraps a performance action as an account UI state with value equality: two instances are equal,
 * and hash alike, exactly when their actions are equal.
 */
package app.account2

import app.performance.PerformanceAction

public class OnActionEvent(private val action: PerformanceAction) : AccountUiState {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is OnActionEvent -> false
            else -> this.action == other.action
        }
    }

    override fun hashCode(): Int = action.hashCode()
    override fun toString(): String = "OnAction(action=$action)"
}
