/*
 * Holds a modifier, a click callback and two flag values, and on invoke routes them by kind to one
 * of three button composables, passing p1 as the Composer and setting the lowest changed bit
 * before updateChangedFlags.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.Utils
import app.ui.content.ContentRenderer
import app.ui.util.UiHelpers

class ClickableLambda(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Kind 0 calls actionButton, 1 calls buildActionButton and any other value calls
        // learnMoreButton; in every branch the cast of p1 throws ClassCastException when it is not
        // a Composer.
        when (kind) {
            0 -> {
                UiHelpers.actionButton(
                    modifier = modifier,
                    onClick = onClick,
                    composer = p1 as Composer,
                    changed = updateChangedFlags(changedFlags or 1),
                    extra = extraFlags
                )
            }
            1 -> {
                // Here extraFlags is passed as the loginParamsIndex argument rather than as extra.
                Utils.buildActionButton(
                    modifier = modifier,
                    onClick = onClick,
                    composer = p1 as Composer,
                    changed = updateChangedFlags(changedFlags or 1),
                    loginParamsIndex = extraFlags
                )
            }
            else -> {
                ContentRenderer.learnMoreButton(
                    modifier = modifier,
                    onClick = onClick,
                    composer = p1 as Composer,
                    changed = updateChangedFlags(changedFlags or 1),
                    extra = extraFlags
                )
            }
        }
        return Unit
    }
}
