/*
 * Calls PlayerOverlay again with the size, enabled flag, mode, alpha and event callback captured
 * at construction, given a composer.
 */
package app.performance2

import app.player.PlayerOverlay
import runtime.Composer
import runtime.ComposerUtils

internal class EventDispatchLambda(
    private val size: Float,
    private val isEnabled: Boolean,
    private val mode: Int,
    private val alpha: Float,
    private val onEvent: (EventType) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed argument is ignored. The stored changedFlags, with its lowest bit set,
     * pass through ComposerUtils.updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        PlayerOverlay(
            size,
            isEnabled,
            mode,
            alpha,
            onEvent,
            composer,
            ComposerUtils.updateChangedFlags(this.changedFlags or 1)
        )
    }
}
