/*
 * Composes a full-width card: an outer box, clickable only when onClick is set, holds a padded
 * row. The row is centred vertically and has an optional leading image and a column with the
 * semibold title. An optional trailing icon is pinned to the box's centre-end. The composer
 * arrives as the second argument and a change mask as the third. Every layout node is emitted by
 * the same create-or-reuse sequence and closed with end(true) in nesting order, while conditional
 * pieces sit in replace groups closed with end(false).
 */
package app.performance2

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.VerticalAlignElement
import app.callbacks.InvokeAction
import app.common.ImagesKt
import app.composelayout.Arrangements
import app.composelayout.BoxLayout
import app.composelayout.ColumnLayout
import app.composelayout.RowLayout
import app.font.FontWeight
import app.functions.ScopedFunction
import app.keys.KeyHashes
import app.material.ColorScheme
import app.material.ColorSchemes
import app.material.IconKt
import app.material.TextKt
import app.material.Typography
import app.material.TypographyLocal
import app.node.NodeOps
import app.painting.Painter
import app.runtime.Applier
import app.runtime.ComposeRuntime
import app.runtime.ComposerImpl
import app.runtime.Composers
import app.ui.Alignments
import app.ui.ComposedModifier
import app.ui.EmptyModifier
import app.ui.Modifier
import app.vector.ImageVector

/**
 * Holds the card's inputs captured at construction; invoke reads these fields on every composition
 * instead of taking them as arguments.
 */
class CardContent(
    @JvmField val onClick: (() -> Unit)?,
    @JvmField val showTrailingIcon: Boolean,
    @JvmField val trailingIcon: ImageVector,
    @JvmField val painter: Painter?,
    @JvmField val iconSize: Float,
    @JvmField val title: String,
    @JvmField val titleColor: Long
) : ScopedFunction {

    override fun invoke(x: Any?, r: Any?, y: Any?): Any? {
        val composer = r as ComposerImpl
        val changed = (y as Number).toInt()
        // Previous output is kept only when the masked bits equal exactly 16 and the composer
        // allows skipping; a mask such as 17 gives 17 after the and, so the body is recomposed.
        if ((changed and 0x51) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val onClick = onClick
            val hasClick = onClick != null
            val modifier = EmptyModifier.instance
            val fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f)
            // The click branch has its own replace group, so the slot layout stays consistent
            // whether onClick is null or not.
            composer.startReplaceGroup(325508261)
            val clickModifier: Modifier
            if (hasClick) {
                composer.startReplaceGroup(325509875)
                // The wrapper is rebuilt only when onClick differs from the last composition or
                // the slot is still empty, so clickable receives the same action object while the
                // callback is unchanged.
                val clickChanged = composer.changed(onClick)
                var cached = composer.rememberedValue()
                if (clickChanged || cached === Composers.empty) {
                    cached = InvokeAction(onClick, 18)
                    composer.updateRememberedValue(cached)
                }
                val action = cached as Function0<*>
                composer.end(false)
                clickModifier = ClickableKt.clickable(modifier, false, null, action, 7)
            } else {
                // Without a callback the box gets no click handling, only the full-width sizing.
                clickModifier = modifier
            }
            composer.end(false)
            // The click modifier is appended after the full-width sizing, and this combined chain
            // becomes the outer box's modifier.
            val cardModifier = fillWidth.then(clickModifier)
            val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap()
            val boxMaterialized = ComposedModifier.materializeModifier(composer, cardModifier)
            val constructor = NodeOps.constructor
            // The applier type is checked once and the result is reused before every node below; a
            // mismatch reports through invalidApplier and then throws.
            val validApplier = composer.applier is Applier
            if (!validApplier) {
                ComposeRuntime.invalidApplier()
                throw NullPointerException()
            }
            // While inserting new content a node is created; on recomposition the existing node is
            // reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            ComposeRuntime.updateNode(composer, boxPolicy, setMeasurePolicy)
            val setCompositionLocals = NodeOps.setCompositionLocals
            ComposeRuntime.updateNode(composer, boxLocals, setCompositionLocals)
            val setCompositeKeyHash = NodeOps.setCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value, so an unchanged hash causes no node update.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                KeyHashes.update(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = NodeOps.setModifier
            ComposeRuntime.updateNode(composer, boxMaterialized, setModifier)
            val boxScope = BoxScopeInstance.INSTANCE
            val f2 = 16f
            // Row padding is 16 on every side from the inner call plus 28 at the end, giving 44 on
            // the end side where the trailing icon is aligned.
            val rowModifier = PaddingKt.padding(PaddingKt.padding(modifier, f2), 0.0f, 0.0f, 28f, 0.0f, 11)
            val centerVertically = Alignments.centerVertically
            val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap()
            val rowMaterialized = ComposedModifier.materializeModifier(composer, rowModifier)
            if (!validApplier) {
                ComposeRuntime.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeRuntime.updateNode(composer, rowPolicy, setMeasurePolicy)
            ComposeRuntime.updateNode(composer, rowLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                KeyHashes.update(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            ComposeRuntime.updateNode(composer, rowMaterialized, setModifier)
            // The image sits in its own replace group, so a painter appearing or disappearing
            // doesn't shift the slots of the title column.
            composer.startReplaceGroup(2037234996)
            val painter = painter
            if (painter != null) {
                // The image is sized to iconSize in both width and height.
                ImagesKt.AppImage(
                    painter, SizeKt.size(VerticalAlignElement(), iconSize), null, null, 0.0f, null, composer, 56, 120
                )
            }
            composer.end(false)
            // Without a leading image the title gets a little vertical padding
            val verticalPadding = if (painter == null) 6f else 0f
            // Start padding is 16; the vertical amount chosen above applies to top and bottom, for
            // example 6 each when there is no painter.
            val columnModifier = PaddingKt.padding(
                PaddingKt.padding(modifier, f2, 0.0f, 0.0f, 0.0f, 14), 0.0f, verticalPadding, 1
            )
            val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap()
            val columnMaterialized = ComposedModifier.materializeModifier(composer, columnModifier)
            if (!validApplier) {
                ComposeRuntime.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeRuntime.updateNode(composer, columnPolicy, setMeasurePolicy)
            ComposeRuntime.updateNode(composer, columnLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                KeyHashes.update(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            ComposeRuntime.updateNode(composer, columnMaterialized, setModifier)
            // The title uses titleMedium from the current typography, with the weight overridden
            // to semibold and titleColor applied.
            val titleStyle = (composer.consume(TypographyLocal.localTypography) as Typography).titleMedium
            val weight = FontWeight.semiBold
            TextKt.Text(
                title, null, titleColor, 0L, null, weight, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                composer, 196608, 3120, 55258
            )
            // Closes the column node and then the row node, so the trailing icon that follows is a
            // direct child of the outer box.
            composer.end(true)
            composer.end(true)
            composer.startReplaceGroup(43296086)
            // The icon is aligned centre-end in the box with 12 end padding and tinted
            // onSurfaceVariant from the current colour scheme.
            if (showTrailingIcon) {
                val iconModifier = PaddingKt.padding(
                    boxScope.align(modifier, Alignments.centerEnd), 0.0f, 0.0f, 12f, 0.0f, 11
                )
                val tint = (composer.consume(ColorSchemes.localColorScheme) as ColorScheme).onSurfaceVariant
                IconKt.Icon(trailingIcon, null, iconModifier, tint, composer, 48, 0)
            }
            composer.end(false)
            // Closes the outer box node opened for the card.
            composer.end(true)
        }
        return Unit
    }
}
