/*
 * Calls MetronomeControls again with the modifier, title, item index, item factory, selected value
 * and selection callback captured at construction, given a composer.
 */
package app.performance2

import app.settings.MetronomeControls
import app.state.ComposableLambda
import runtime.Composer
import runtime.ComposerUtils
import ui.Modifier2

internal class SelectorItemLambda(
    private val modifier: Modifier2,
    private val title: String,
    private val itemIndex: Int,
    private val itemFactory: ComposableLambda,
    private val selectedValue: Int,
    private val onItemSelected: (EventType) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is not used. The stored changedFlags, with bit 1 forced on, go through
     * ComposerUtils.updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        MetronomeControls(
            modifier,
            title,
            itemIndex,
            itemFactory,
            selectedValue,
            onItemSelected,
            composer,
            ComposerUtils.updateChangedFlags(this.changedFlags or 1)
        )
    }
}
