/*
 * Brings a bottom sheet in line with the isSheetOpen flag of the captured state, showing it when
 * true and hiding it otherwise; show and hide suspend while the sheet animates.
 */
package app.performance2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class ExpandSheetCoroutine(
    private val state: PerformanceUiState,
    private val sheetState: SheetState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (state.isSheetOpen) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
