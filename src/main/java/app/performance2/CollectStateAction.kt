package app.performance2

import androidx.compose.runtime.snapshotFlow
import app.ui2.IndexScrollState
import kotlinx.coroutines.flow.drop

class CollectStateAction(
    private val repository: IndexScrollState,
    private val onState: (Any?) -> Unit
) {
    /**
     * Never returns on its own, because snapshotFlow does not complete. Equal consecutive indexes
     * are not forwarded twice.
     */
    suspend operator fun invoke() {
        // The first emission is the current value; only later changes are forwarded.
        snapshotFlow { repository.currentIndex() }
            .drop(1)
            .collect { onState(it) }
    }
}
