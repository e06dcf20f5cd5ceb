/*
 * Display settings state, plus the full option lists for each enum choice.
 */
package app.performance

import app.model.CountdownMode
import app.model.CursorMode
import app.model.PageScrollingMode
import app.score.Clef

data class PerformanceDisplaySettingsUiState(
    val clef: Clef?,
    val countdownMode: CountdownMode,
    val cursorMode: CursorMode,
    val pageScrollingMode: PageScrollingMode,
) {
    /**
     * These are body properties, so they stay out of equals and copy. Each instance builds its own
     * lists.
     */
    val countdownModes = CountdownMode.entries.toList()
    val cursorModes = CursorMode.entries.toList()
    val pageScrollingModes = PageScrollingMode.entries.toList()
}
