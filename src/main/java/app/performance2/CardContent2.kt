/*
 * Builds the settings card body as a padded column, emitting the layout node straight on the
 * Composer instead of through the Column composable. When expanded, a ClefPicker for state.clef
 * and a divider come first; DisplayOptions always follows. Clef changes go through a remembered
 * EventCallback that wraps onEvent. The whole body is skipped when the flags report nothing
 * changed and the composer allows skipping.
 */
package app.performance2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import callbacks.EventCallback
import clefpicker.ClefPicker
import app.score.Clef
import options.DisplayOptions
import app.performance.PerformanceDisplaySettingsUiState

class CardContent2(
    val expanded: Boolean,
    val state: PerformanceDisplaySettingsUiState,
    val onEvent: (PerformanceEvent) -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        if (!(flags and 0x51 == 16 && composer.skipping)) {
            // Column with horizontal padding, emitted directly on the composer
            val modifier = Modifier.padding(horizontal = 16.dp)
            // The measure policy stacks children from the top and aligns them to the start, as a
            // plain Column would.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            // Emitting a UI node requires an Applier; otherwise the runtime's invalidApplier is
            // called before any node work.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // On first composition a new node is created from the factory; on recomposition the
            // existing node is reused and only its properties are updated.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insert or when it differs from the
            // remembered one, which avoids redundant node updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // This replace group brackets the optional picker and divider, so toggling expanded
            // can add or remove them without disturbing DisplayOptions.
            composer.startReplaceGroup(-2055537497)
            if (expanded) {
                val clef = state.clef
                composer.startReplaceGroup(-2055533566)
                val onEventChanged = composer.changed(onEvent)
                var callback = composer.rememberedValue()
                // The callback is rebuilt only when onEvent changes or nothing is remembered yet,
                // so ClefPicker gets the same instance across recompositions.
                if (onEventChanged || callback == Composer.Empty) {
                    callback = EventCallback(19, onEvent)
                    composer.updateRememberedValue(callback)
                }
                @Suppress("UNCHECKED_CAST")
                val onClefChange = callback as (Clef) -> Unit
                composer.endReplaceGroup()
                ClefPicker(clef, onClefChange, composer, 0)
                HorizontalDivider(null, 0f, 0L, composer, 0, 7)
            }
            composer.endReplaceGroup()
            // DisplayOptions receives onEvent directly and is emitted whether or not the card is
            // expanded.
            DisplayOptions(null, state.options, state.selectedOption, onEvent, composer, 512)
            composer.endNode()
        } else {
            // Reached only when the flags mark every input as unchanged and the composer can skip,
            // so previous output is kept.
            composer.skipToGroupEnd()
        }
    }

}
