/*
 * Holds a CloseableHeader's state, elevation and handlers so the header can be composed again with
 * the same arguments.
 */
package app.performance2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.CloseableHeader

class ToolbarLambda(
    val state: Any,
    val elevation: Float,
    val onCloseClick: () -> Unit,
    val onEvent: (PerformanceEvent) -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The saved flags with the lowest bit set are used; the flags passed to invoke are
        // ignored.
        val visibleFlags = updateChangedFlags(changedFlags or 1)
        CloseableHeader(
            state,
            elevation,
            onCloseClick,
            onEvent,
            composer,
            visibleFlags,
        )
    }
}
