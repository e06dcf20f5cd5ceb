/*
 * Picks a control by kind and composes it: kind 0 throws, and any other kind composes a
 * ValueStepper built from the untyped fields.
 */
package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.controls.MetronomeControls

class ScreenContentWrapper(
    private val kind: Int,
    private val modifier: Modifier,
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val payload: Any?,
    private val extra: Any?,
    private val callbackA: Any?,
    private val callbackB: Any?
) {
    @Composable
    operator fun invoke() {
        // The stepper branch requires payload and extra to be Strings and both callbacks to be
        // no-argument functions; other types throw ClassCastException during composition, while
        // modifier, flagA and flagB go through unchanged.
        when (kind) {
            // Kind 0 stands in ScreenContentWrapperPending.kt, out of the build until what it calls compiles
            // (README says why).
            0 -> throw IllegalArgumentException("ScreenContentWrapper kind 0 is not built")

            else -> MetronomeControls.ValueStepper(
                modifier = modifier,
                title = payload as String,
                value = extra as String,
                selectedLeft = flagA,
                hasInterval = flagB,
                onMinusClick = callbackA as () -> Unit,
                onPlusClick = callbackB as () -> Unit
            )
        }
    }
}
