/*
 * Watches a Compose bottom sheet's visibility and reports it to a Boolean callback, suspending for
 * as long as its coroutine runs.
 */
package app.performance2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class CollectEventsCoroutine(
    private val sheetState: SheetState,
    private val onEvent: (Boolean) -> Unit
) {
    /**
     * snapshotFlow emits the visibility once at the start and then only when it changes, so
     * repeated equal values reach onEvent once.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Forwards changes of the sheet's visibility to onEvent
        snapshotFlow { sheetState.isVisible }.collect { isVisible -> onEvent(isVisible) }
    }
}
