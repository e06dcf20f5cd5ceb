/*
 * Draws one of two pieces of button content inside a text-button scope, picked by the integer the
 * instance holds; the two shared companion instances fix it at 0 and 1. Value 0 draws one
 * underlined, semi-bold string in the link color. Every other value lays out a row holding an icon
 * followed by a string. Both paths first test the change flags and the composer, and skip to the
 * group end when nothing needs redrawing.
 */
package app.apple.signin

import androidx.compose.foundation.layout.a_2
import app.ui.common.LoginUiState2
import font.FontWeight
import functions.TripleFunction
import graphics.Colors
import groups.KeyHashes
import layout.Arrangements
import layout.RowLayout
import layout.TextButtonScope
import material.Icons
import material.Texts
import material.Typography
import material.TypographyLocals
import node.NodeCallbacks
import resources.Painters
import runtime.Applier
import runtime.Composer
import runtime.ComposerHelpers
import style.TextDecoration
import theme.AppColors
import ui.Alignment
import ui.EmptyModifier
import ui.ModifierHelpers

/**
 * Holding the switch as a field lets one class serve both kinds of content. Any value other than 0
 * takes the row branch, not just 1.
 */
class AuthButtonContent(@JvmField val contentSwitch: Int) :
    TripleFunction<TextButtonScope, Composer, Int, Unit> {

    override fun invoke(scope: TextButtonScope, composer: Composer, changed: Int) {
        when (contentSwitch) {
            0 -> {
                // Nothing to recompose when the inputs are unchanged.
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = LoginUiState2.stringResource(2131951986, composer)
                    val fontWeight = FontWeight.semiBold
                    val color = AppColors.linkColor
                    // The label style is read from the typography the composer provides at draw
                    // time, so replacing the provided typography restyles this text.
                    val style = (composer.consume(TypographyLocals.typography) as Typography).labelStyle
                    Texts.text(
                        text, null, color, 0L, null, fontWeight, null, 0L, TextDecoration.underline, null, 0L, 0,
                        false, 0, 0, null, style, composer, 100859904, 0, 65242
                    )
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val arrangement = Arrangements.center
                    val alignment = Alignment.centerVertically
                    val modifier = EmptyModifier
                    // The row's measure policy comes from a center arrangement and vertical
                    // centering, so the icon and the text sit together in the middle of the row.
                    val measurePolicy = RowLayout.measurePolicy(arrangement, alignment, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materializedModifier = ModifierHelpers.materialize(composer, modifier)
                    val nodeFactory = NodeCallbacks.nodeFactory
                    // A node can only be emitted against an applier of the expected type. If the
                    // type is wrong, the helper reports it and the method throws before any node
                    // is started.
                    if (composer.applier !is Applier) {
                        ComposerHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emits the row node and applies its properties.
                    composer.startReusableNode()
                    // A new node is built only while the composer is inserting. On recomposition
                    // the existing node is reused, and the property setters below update it in
                    // place.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.setNodeProperty(composer, measurePolicy, NodeCallbacks.setMeasurePolicy)
                    ComposerHelpers.setNodeProperty(composer, locals, NodeCallbacks.setLocalMap)
                    val setKeyHash = NodeCallbacks.setKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs from the current hash, so an unchanged hash costs no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerHelpers.setNodeProperty(composer, materializedModifier, NodeCallbacks.setModifier)
                    Icons.icon(
                        Painters.painterResource(2131231036, composer, 0), null, null, Colors.unspecified,
                        composer, 3128, 4
                    )
                    val textModifier = a_2.l(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
                    Texts.text(
                        LoginUiState2.stringResource(2131951988, composer), textModifier, AppColors.buttonTextColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(TypographyLocals.typography) as Typography).labelStyle, composer,
                        48, 0, 65528
                    )
                    // Closes the row node opened by startReusableNode. The icon and text emitted
                    // in between become its children, so this call must stay after them.
                    composer.end(true)
                }
            }
        }
    }

    /**
     * Callers pass these two shared instances instead of building new content objects, and each
     * one always draws the same kind.
     */
    companion object {
        @JvmField
        val TEXT_BUTTON_CONTENT = AuthButtonContent(0)

        @JvmField
        val BUTTON_CONTENT = AuthButtonContent(1)
    }
}
