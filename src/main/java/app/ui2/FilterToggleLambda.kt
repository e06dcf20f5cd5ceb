/*
 * Replays a FilterToggle call with the stored checked state and callback, passing W.e_2.Z of the
 * stored changed value with its lowest bit set.
 */
package app.ui2

import app.filters.FilterToggle
import app.network.SwitchFunction

 class FilterToggleLambda(
    val checked: Boolean,
    val onToggleChange: SwitchFunction,
    val changed: Int,
) : Function2<W.r_2, Int, Unit> {
    override operator fun invoke(composer: W.r_2, flags: Int) {
        val updatedFlags = W.e_2.Z(this.changed or 1)
        FilterToggle(this.checked, this.onToggleChange, composer, updatedFlags)
    }
}
