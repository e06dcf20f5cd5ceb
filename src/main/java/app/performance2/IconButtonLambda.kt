/*
 * Holds an ActionButton's modifier, icon, text, flag and click handler so the button can be
 * composed again with the same arguments.
 */
package app.performance2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import components.ActionButton

class IconButtonLambda(
    val modifier: Modifier?,
    val icon: Any,
    val text: String,
    val Bundle: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Uses the saved flags with the lowest bit set, ignoring the flags passed to invoke.
        val visibleFlags = updateChangedFlags(changedFlags or 1)
        ActionButton(
            modifier,
            icon,
            text,
            Bundle,
            onClick,
            composer,
            visibleFlags,
        )
    }
}
