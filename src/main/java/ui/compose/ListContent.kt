/*
 * Emits one navigation entry per element of the ItemsHolder read from stateHolder, and kind picks
 * the entry type: 0 a tab item in a TextButtonScope, 1 a NavBarItem, otherwise a NavItem. Each
 * entry takes its colors from the item's own override when present and from config otherwise. Its
 * content is a remembered ScaffoldContent built with the same kind number, so the entry and its
 * inner content stay paired.
 */
package ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.coroutine.ValueSink
import app.state.ComposeStateHelper
import app.ui.cards.ClickHandler
import colors.KoinInstance
import layout.TextButtonScope
import material.NavBarColors
import material.NavBarItem
import material.NavItem
import material.TabItem
import material.TextStyleHolder
import kotlin.jvm.internal.Lambda

class ListContent(val stateHolder: State<*>, val config: KoinInstance, val kind: Int) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as TextButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Records whether the scope changed when the caller left it undetermined.
                val flags = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val list = (stateHolder.value as ItemsHolder).items
                    val size = list.size
                    var i = 0
                    // The size guard keeps the do-while from reading index 0 of an empty list, so
                    // an empty list emits nothing; only the first size slots of content are read.
                    if (size > 0) {
                        val array = list.content
                        do {
                            val item = array[i] as ScaffoldSlots
                            val itemMod = item.modifier
                            val override = item.override
                            // Both colour sources may be null, and then a null style is passed on.
                            val typedStyle = (override?.barColors as TextStyleHolder?) ?: (config.barColors as TextStyleHolder?)
                            val content = ComposeStateHelper.rememberLambda(2036857247, ScaffoldContent(item, 0), composer)
                            // The scope bits of flags (mask 0xe) are passed through, and 0xc00 is
                            // added for the callee.
                            TabItem.item(scope, item.label, item.action as ClickHandler, content, itemMod, item.enabled, item.fallback, item.alwaysShowLabel, typedStyle, item.interactions, composer, (flags and 0xe) or 0xc00)
                            i++
                        } while (i < size)
                    }
                }
            }
            1 -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val list = (stateHolder.value as ItemsHolder).items
                    val size = list.size
                    var i = 0
                    if (size > 0) {
                        val array = list.content
                        do {
                            val item = array[i] as ScaffoldSlots
                            val itemMod = item.modifier
                            val typedStyle = (item.override?.railColors as NavBarColors?) ?: (config.railColors as NavBarColors?)
                            // The rail branch reads railColors and remembers its content under a
                            // different key from the tab branch, so each branch keeps its own
                            // remembered lambda.
                            val content = ComposeStateHelper.rememberLambda(715622380, ScaffoldContent(item, 1), composer)
                            NavBarItem.item(item.label, item.action as ClickHandler, content, itemMod, item.enabled, item.fallback, item.alwaysShowLabel, typedStyle, item.interactions, composer, 384)
                        } while (++i < size)
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val list = (stateHolder.value as ItemsHolder).items
                    val size = list.size
                    var i = 0
                    if (size > 0) {
                        val array = list.content
                        do {
                            val item = array[i] as ScaffoldSlots
                            val itemMod = item.modifier
                            // The drawer branch passes the item's title and body content directly,
                            // with a null in the slot after them.
                            val typedStyle = (item.override?.drawerColors as ValueSink?) ?: (config.drawerColors as ValueSink?)
                            val content = ComposeStateHelper.rememberLambda(-1790578429, ScaffoldContent(item, 2), composer)
                            NavItem.item(content, item.label, item.action as ClickHandler, itemMod, item.titleContent, item.bodyContent, null, typedStyle, item.interactions, composer, 6)
                        } while (++i < size)
                    }
                }
            }
        }
        return Unit
    }
}
