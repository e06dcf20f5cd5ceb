/*
 * Packs the arguments of one of two composable calls into a single (Composer, Int) function, with
 * mode choosing between the player panel and the error state screen.
 */
package app.performance2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.notation.HandSelection
import app.screen.ScreenViewModel
import app.util.AppUtils
import app.ui.common.AbstractValueEncoder
import app.ui.common.OnboardingStep

/**
 * The primary constructor is private, so mode is only ever 0 or 1 and always comes with the
 * argument types that the casts in invoke expect.
 */
internal class DispatchLambda private constructor(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val flag: Boolean,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * Mode 1: the error state screen, with flag passed on as onBack.
     */
    constructor(
        modifier: Modifier,
        viewModel: ScreenViewModel,
        handler: OnboardingStep,
        flag: Boolean,
        changedFlags: Int
    ) : this(1, modifier, viewModel, handler, flag, changedFlags)

    /**
     * Mode 0: the player panel; flag is listed first here but is passed on as isLoading.
     */
    constructor(
        flag: Boolean,
        handSelection: HandSelection,
        state: PerformanceUiState,
        onEvent: (PerformanceEvent) -> Unit,
        changedFlags: Int
    ) : this(0, handSelection, state, onEvent, flag, changedFlags)

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Both branches pass the captured changedFlags with bit 0 set, e.g. 4 becomes 5, through
        // updateChangedFlags.
        when (mode) {
            0 -> {
                val state = second as PerformanceUiState
                AppUtils.PlayerPanel(
                    handSelection = first as HandSelection,
                    state = state,
                    onEvent = third as (PerformanceEvent) -> Unit,
                    isLoading = flag,
                    composer = composer,
                    changed = Composing2AppUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            else -> {
                AbstractValueEncoder.showErrorState(
                    modifier = first as Modifier,
                    viewModel = second as ScreenViewModel,
                    handler = third as OnboardingStep,
                    onBack = flag,
                    composer = composer,
                    changed = Composing2AppUtils.updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
