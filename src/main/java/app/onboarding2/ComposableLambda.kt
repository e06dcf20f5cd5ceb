/*
 * Implements a two-argument composable function object that draws one of three MetronomeControls
 * layouts, chosen by variant, with the stored modifier and three callbacks. The suppressed
 * visibility checks let this file call Compose runtime members that ordinary code cannot reach.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import controls.MetronomeControls

// Re-invokes one of the three screen layouts with the updated change flags.
class ComposableLambda(
    val modifier: Modifier,
    val callback1: Function0<Unit>,
    val callback2: Function0<Unit>,
    val callback3: Function0<Unit>,
    val flags: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored: each branch rebuilds its flags from the stored flags
     * with bit 0 forced on, so stored flags 4 become 5 before updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Only 0 and 1 are matched exactly; any other variant, including a negative one, falls
        // through to backLayoutAlt.
        when (variant) {
            0 -> MetronomeControls.learnMoreLayout(
                modifier,
                callback1,
                callback2,
                callback3,
                composer,
                updateChangedFlags(flags or 1),
            )

            1 -> MetronomeControls.backLayout(
                modifier,
                callback1,
                callback2,
                callback3,
                composer,
                updateChangedFlags(flags or 1),
            )

            else -> MetronomeControls.backLayoutAlt(
                modifier,
                callback1,
                callback2,
                callback3,
                composer,
                updateChangedFlags(flags or 1),
            )
        }
    }
}
