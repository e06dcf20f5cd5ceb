/*
 * Defers a composable call that takes the screen state and event callback, choosing by mode
 * between the playback controls (0) and the main content (any other value).
 */
package app.performance2

import androidx.compose.runtime.Composer
import app.ui.layouts.PerformanceLayouts
import app.util.AppUtils

internal class EventHandlerLambda(
    private val state: PerformanceUiState,
    private val onEvent: (PerformanceEvent) -> Unit,
    private val changedFlags: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Computed once before the branch because both calls take the same value: changedFlags
        // with bit 0 set, e.g. 2 becomes 3.
        val i = Composing2AppUtils.updateChangedFlags(changedFlags or 1)
        when (mode) {
            0 -> AppUtils.PlaybackControls(
                state = state,
                onEvent = onEvent,
                composer = composer,
                changed = i
            )

            else -> PerformanceLayouts.MainContent(
                state = state,
                onEvent = onEvent,
                composer = composer,
                changed = i
            )
        }
    }
}
