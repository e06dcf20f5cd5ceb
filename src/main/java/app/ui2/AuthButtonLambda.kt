/*
 * Packages a deferred call to UiHelpers.authFlow as a two-argument function object that holds the
 * modifier, the four auth callbacks and a changed mask, so the call can run once a Composer is
 * supplied.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.util.UiHelpers

class AuthButtonLambda(
    private val modifier: Modifier,
    private val onAuthBegin: () -> Unit,
    private val onAuthComplete: Function1<*, *>,
    private val onAuthError: Function1<*, *>,
    private val onAuthCancelled: () -> Unit,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any> {
    /**
     * p1 must be the Composer and p2 is ignored; the lowest bit is OR-ed into the changed mask
     * before updateChangedFlags, and Unit is always returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        UiHelpers.authFlow(
            modifier = modifier,
            onAuthBegin = onAuthBegin,
            onAuthComplete = onAuthComplete,
            onAuthError = onAuthError,
            onAuthCancelled = onAuthCancelled,
            composer = p1 as Composer,
            changed = updateChangedFlags(changedFlags or 1)
        )
        return Unit
    }
}
