/*
 * Holds every argument of ListComponents.indexedList and replays that call with the composer it
 * receives. The two flag words are adjusted separately: only the first gets its low bit forced on.
 */
package app.ui2

import components.ListComponents
import app.state.ComposableLambda
import functions.QuadFunction
import runtime.ComposerImpl
import runtime.Composables
import ui.Modifier

/**
 * 重组入口：以保存的参数重新调用列表组件
 */
class TextFieldHost(
    val modifier: Modifier,
    val value: Int,
    val state: IndexScrollState,
    val onValueChange: (Int) -> Unit,
    val width: Float,
    val minLines: Int,
    val singleLine: Boolean,
    val enabled: Boolean,
    val readOnly: Boolean,
    val focus: Function2<*, *, *>,
    val display: QuadFunction,
    content: ComposableLambda,
    val changed: Int,
    val changedFlags: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Kept typed as QuadFunction, then cast back at the call site. The cast holds because the
     * constructor accepts only a ComposableLambda.
     */
    val content: QuadFunction = content

    override fun invoke(o1: Any?, o2: Any?): Any? {
        val r = o1 as ComposerImpl
        // With changed 0, the value passed on is updateChangedFlags(1); changedFlags is passed
        // without that bit.
        val i1 = Composables.updateChangedFlags(changed or 1)
        val i2 = Composables.updateChangedFlags(changedFlags)
        ListComponents.indexedList(modifier, value, state, onValueChange, width, minLines, singleLine, enabled, readOnly, focus, display, content as ComposableLambda, r, i1, i2)
        return Unit
    }
}
