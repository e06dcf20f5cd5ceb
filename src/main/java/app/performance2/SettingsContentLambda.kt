/*
 * Holds the arguments for the bottom sheet scaffold, including the transposition settings
 * callback, and renders it through AppUtils.BottomSheetScaffold when invoked with a Composer.
 */
package app.performance2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.AppUtils

internal class SettingsContentLambda(
    private val modifier: Modifier,
    private val state: PerformanceUiState,
    private val weight: Float,
    private val onEvent: (PerformanceEvent) -> Unit,
    private val onTranspositionSettingsEvent: (Int) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // changedFlags with bit 0 forced on, e.g. 6 becomes 7, then passed through
        // updateChangedFlags.
        val i = Composing2AppUtils.updateChangedFlags(changedFlags or 1)
        AppUtils.BottomSheetScaffold(
            modifier = modifier,
            state = state,
            weight = weight,
            onEvent = onEvent,
            changed = i,
            composer = composer,
            onTranspositionSettingsEvent = onTranspositionSettingsEvent
        )
    }
}
