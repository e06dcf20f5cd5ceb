/*
 * Recomposition entry that redraws a text block by passing its stored arguments and the given
 * composer to textBlock. p2 is ignored, and the stored flags get their lowest bit set before they
 * go through updateChangedFlags.
 */
package ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.analytics.cache.CacheKey
import app.home2.HomeNavigationSuiteContent
import modifier.Modifier2
import kotlin.jvm.internal.Lambda

class TextBlock(val themeFunc: HomeNavigationSuiteContent, val style: Modifier2, val label: String, val shape: CacheKey, val offsetX: Long, val offsetY: Long, val body: Function2<*, *, Unit>, val flags: Int) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val newFlags = updateChangedFlags(flags or 1)
        AccompanimentKindCompanion.textBlock(themeFunc, style, label, shape, offsetX, offsetY, body, composer, newFlags)
        return Unit
    }
}
