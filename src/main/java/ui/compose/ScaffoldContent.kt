/*
 * Draws the inner content of one navigation item for the branch chosen by kind. Kinds 0 and 1 both
 * pass the item's title and body to itemIcon, and any other kind draws the fallback slot. Every
 * branch skips to the group end when p2 and 3 equals 2 and the composer is skipping; for example,
 * p2 = 2 skips but p2 = 3 redraws.
 */
package ui.compose

import androidx.compose.runtime.Composer
import app.state.ComposableContent
import material.TextButtons
import kotlin.jvm.internal.Lambda

class ScaffoldContent(val slots: ScaffoldSlots, val kind: Int) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = slots.titleContent as ComposableContent
                    AccompanimentKindCompanion.itemIcon(
                        title,
                        slots.bodyContent,
                        composer,
                        0
                    )
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = slots.titleContent as ComposableContent
                    AccompanimentKindCompanion.itemIcon(
                        title,
                        slots.bodyContent,
                        composer,
                        0
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fallback = slots.fallback
                    // The replace group wraps the optional fallback call, so the composer sees the
                    // same group whether or not the fallback runs.
                    composer.startReplaceGroup(-873270134)
                    // unit stays null only when there is no fallback, and that is what selects the
                    // empty text below.
                    val unit = if (fallback == null) {
                        null
                    } else {
                        fallback.invoke(composer, 0)
                        Unit
                    }
                    composer.endReplaceGroup()
                    // Without a label an empty text is shown instead.
                    if (unit == null) {
                        TextButtons.text("", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    }
                }
            }
        }
        return Unit
    }
}
