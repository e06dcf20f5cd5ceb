/*
 * Composable slot wrapper whose two kind branches behave the same: p1 is ignored, and content runs
 * with the composer unless the changed flags mark it skippable. For example, p3 = 16 gives 16 and
 * 0x11 = 16, so a skipping composer jumps to the group end. With p3 = 17 the result is 17, so
 * content runs.
 */
package ui.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ContentSlot(val content: Function2<Composer, Int, Any?>, val kind: Int) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
            when (kind) {
                0 -> {
                    val composer = p2 as Composer
                    if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        content.invoke(composer, 0)
                    }
                }
                else -> {
                    val composer = p2 as Composer
                    if (((p3 as Number).toInt() and 0x11) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        content.invoke(composer, 0)
                    }
                }
            }
            return Unit
        }
    }
