/*
 * Draws a card's column content. On each call it either skips to the end of its composer group or
 * draws PlayerOverlayContent with the padding, elevation and click handler given at construction.
 */
package app.performance2

import androidx.compose.foundation.layout.c_2
import app.functions.TripleFunction
import app.player.PlayerOverlayContent
import layout.ColumnScope
import runtime.Composer
import ui.ModifierCompanion

internal class CardContentLambda2(
    private val padding: Int,
    private val elevation: Float,
    private val onClick: (EventType) -> Unit
) : TripleFunction<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The content is skipped only when the changed flags masked with 0x51 equal 16 and the
        // composer reports skipping. Any other combination draws the overlay again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierCompanion
            PlayerOverlayContent(
                modifier,
                c_2.c(modifier, 1.0F),
                padding,
                elevation,
                onClick,
                composer,
                54
            )
        }
    }
}
