/*
 * Defers one of two composable calls that share a state, a Boolean and an Int callback: the action
 * buttons for mode 0, the options sheet for any other mode.
 */
package app.performance2

import androidx.compose.runtime.Composer
import app.performance.ActionButtonsState
import app.ui.actions.ActionButtons

/**
 * state is untyped so both modes fit one class; it must be an ActionButtonsState for mode 0 and a
 * PerformanceOptionsState otherwise, or the cast in invoke throws.
 */
internal class ScreenEventLambda(
    private val state: Any,
    private val flag: Boolean,
    private val onEvent: (Int) -> Unit,
    private val changedFlags: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (mode) {
            0 -> ActionButtons.showActionButtons(
                state = state as ActionButtonsState,
                showPlay = flag,
                onEvent = onEvent,
                composer = composer,
                changed = Composing2AppUtils.updateChangedFlags(changedFlags or 1)
            )

            else -> PerformanceOptions.OptionsSheet(
                state = state as PerformanceOptionsState,
                isEnabled = flag,
                onEvent = onEvent,
                composer = composer,
                changed = Composing2AppUtils.updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
