/*
 * Provides three fixed button labels, chosen by kind and shared as companion singletons. Kind 0
 * builds a row node holding a check icon followed by an accent-coloured bodyMedium text. Kinds 1
 * and 2 each show one labelLarge string and differ only in the resource they load. Any kind other
 * than 0 or 1 falls into the last branch. The row branch must open its node before setting the
 * measure policy, locals, key hash and modifier, and must close it with end(true).
 */
package app.ui2

import app.R
import app.text.TextStyle
import drawables.PainterLoader
import functions.TriFunction
import layout.Arrangements
import layout.RowPolicies
import material.IconBox
import material.TextButtons
import material.TypeScale
import material.TypeScaleLocals
import node.NodeSetters
import res.StringResources
import runtime.Applier
import runtime.ComposerImpl
import runtime.Composables
import support.CompositeKeys
import theme.Palette
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers

/**
 * 按钮变体集合
 */
class ButtonVariants(val kind: Int) : TriFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x51) == 16 && `$composer`.isSkipping()) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val emptyModifier = EmptyModifier.instance
                    val modifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, 0.0f, 4f, 1)
                    val rowMeasurePolicy = RowPolicies.rowPolicy(Arrangements.centered, Alignments.centerVertically, `$composer`, 54)
                    // The key hash, local map and materialized modifier are read before the node
                    // is started, because they are written onto it straight after.
                    val keyHash = `$composer`.compoundKeyHash
                    val localMap = `$composer`.currentLocalMap()
                    val materialized = Modifiers.materialize(`$composer`, modifier)
                    val factory = NodeSetters.factory
                    // Without a matching Applier, the branch calls invalidApplier and then throws
                    // NullPointerException, so no node is ever started.
                    if (`$composer`.applier !is Applier<*>) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    // 开始行布局节点：插入时新建，否则复用
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(factory)
                    } else {
                        `$composer`.useNode()
                    }
                    // These setters must run between startReusableNode and end(true); they write
                    // onto the node that was just created or reused.
                    Composables.setNodeValue(`$composer`, rowMeasurePolicy, NodeSetters.setMeasurePolicy)
                    Composables.setNodeValue(`$composer`, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The hash is written only for a new node or when the remembered value
                    // differs, so an unchanged node keeps its stored key hash.
                    if (`$composer`.inserting || `$composer`.rememberedValue() != keyHash) {
                        CompositeKeys.update(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    Composables.setNodeValue(`$composer`, materialized, NodeSetters.setModifier)
                    val modifier2 = androidx.compose.foundation.layout.c_2.j(emptyModifier, 20f)
                    // The icon and the text below become children of the row because they are
                    // emitted before the node is closed.
                    val painter = PainterLoader.load(R.drawable.ic_check_required, `$composer`, 0)
                    IconBox.painterIcon(painter, null, modifier2, 0L, `$composer`, 440, 8)
                    val modifier3 = androidx.compose.foundation.layout.a_2.l(emptyModifier, 8f, 0.0f, 0.0f, 0.0f, 14)
                    val text2 = StringResources.load(2131951627, `$composer`)
                    val style2: TextStyle = (`$composer`.consume(TypeScaleLocals.localTypeScale) as TypeScale).bodyMedium
                    TextButtons.text(text2, modifier3, Palette.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style2, `$composer`, 432, 0, 65528)
                    // Closes the row node; the true argument matches the node started by
                    // startReusableNode, unlike end(false), which closes plain groups.
                    `$composer`.end(true)
                }
            }

            // Kinds 1 and 2 run the same steps and differ only in the string resource id.
            1 -> {
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x51) == 16 && `$composer`.isSkipping()) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val text = StringResources.load(2131952273, `$composer`)
                    val style: TextStyle = (`$composer`.consume(TypeScaleLocals.localTypeScale) as TypeScale).labelLarge
                    TextButtons.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, `$composer`, 0, 0, 65534)
                }
            }

            else -> {
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x51) == 16 && `$composer`.isSkipping()) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val text = StringResources.load(2131952279, `$composer`)
                    val style: TextStyle = (`$composer`.consume(TypeScaleLocals.localTypeScale) as TypeScale).labelLarge
                    TextButtons.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, `$composer`, 0, 0, 65534)
                }
            }
        }
        return Unit
    }

    /**
     * One shared instance per kind; the values 0, 1 and 2 select the three branches of invoke.
     */
    companion object {
        @JvmField
        val iconLabel: ButtonVariants = ButtonVariants(0)

        @JvmField
        val textLabel: ButtonVariants = ButtonVariants(1)

        @JvmField
        val alternateTextLabel: ButtonVariants = ButtonVariants(2)
    }
}
