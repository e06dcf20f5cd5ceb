/*
 * Sends OnAction(RewindAction) for kind 0 if the state has seeking enabled, and
 * OnAction(PlayPauseAction) for any other kind if controls are enabled. The flags are read from
 * the state captured at construction.
 */
package app.performance2

import app.performance.RewindAction
import app.performance.PlayPauseAction

class StateEventAction(
    private val state: PerformanceUiState,
    private val onEvent: (PerformanceEvent) -> Unit,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> if (state.isSeekEnabled) {
                onEvent(OnAction(RewindAction.INSTANCE))
            }
            else -> if (state.isControlsEnabled) {
                onEvent(OnAction(PlayPauseAction.INSTANCE))
            }
        }
    }
}
