/*
 * Replays SelectableRows.row with the arguments it captured, using the composer it is invoked
 * with.
 */
package app.ui2

import runtime.ComposerImpl
import runtime.Composables
import selection.SelectableRows
import ui.Modifier
import vector.VectorImage

class SelectableRow(
    val enabled: Boolean,
    val onSelected: () -> Unit,
    val text: String,
    val startIcon: VectorImage?,
    val endIcon: VectorImage?,
    val modifier: Modifier?,
    val changed: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val `$composer` = o1 as ComposerImpl
        // Setting the low bit first means a stored changed value of 6 reaches updateChangedFlags
        // as 7.
        val `$changed` = Composables.updateChangedFlags(changed or 1)
        SelectableRows.row(enabled, onSelected, text, startIcon, endIcon, modifier, `$composer`, `$changed`)
        return Unit
    }
}
