/*
 * Resolves a string resource by its id, from composable code, through stringResource.
 */
package app.ui.util3

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object AppUtilities {
    @Composable
    fun resolveString(@StringRes id: Int): String = stringResource(id)
}
