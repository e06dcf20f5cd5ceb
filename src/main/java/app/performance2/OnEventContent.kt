/*
 * Re-runs FilterEventMapper.OnEventContent with the captured modifiers, index, fraction and
 * callback, taking the composer from the first argument and passing the stored flags, lowest bit
 * set, through updateChangedFlags.
 */
package app.performance2

import app.ui2.FilterEventMapper
import app.runtime.ComposeRuntime
import app.runtime.ComposerImpl
import app.ui.Modifier

class OnEventContent(
    @JvmField val modifier: Modifier,
    @JvmField val contentModifier: Modifier,
    @JvmField val index: Int,
    @JvmField val fraction: Float,
    @JvmField val onEvent: Function1<*, Unit>,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, it: Any?): Any? {
        val r = o as ComposerImpl
        val flags = ComposeRuntime.updateChangedFlags(changed or 1)
        FilterEventMapper.OnEventContent(
            modifier, contentModifier, index, fraction, onEvent, r, flags
        )
        return Unit
    }
}
