/*
 * Calls TranspositionSettingsSheet again with the clef, transposition state, mixer value,
 * visibility, event callback and back and close handlers captured at construction, given a
 * composer.
 */
package app.performance2

import app.score.Clef
import app.performance.PerformanceTranspositionSettingsUiState
import app.settings.TranspositionSettingsSheet
import runtime.Composer
import runtime.ComposerUtils

internal class TranspositionSettingsLambda(
    private val clef: Clef?,
    private val transpositionSettingsState: PerformanceTranspositionSettingsUiState,
    private val mixerValue: Float,
    private val isVisible: Boolean,
    private val onEvent: (EventType) -> Unit,
    private val onBackClick: () -> Unit,
    private val onCloseClick: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. The sheet gets the stored changedFlags with the
     * lowest bit set, passed through ComposerUtils.updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        TranspositionSettingsSheet(
            clef,
            transpositionSettingsState,
            mixerValue,
            isVisible,
            onEvent,
            onBackClick,
            onCloseClick,
            composer,
            ComposerUtils.updateChangedFlags(this.changedFlags or 1)
        )
    }
}
