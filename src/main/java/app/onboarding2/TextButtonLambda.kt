/*
 * Shared label slots for text buttons: OK and Cancel come from platform strings, and a highlighted
 * label is drawn in TextButtonColor.
 */
package app.onboarding2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.TextButtonColor

object TextButtonLabels {
    val ok: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.ok))
    }

    val cancel: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.cancel))
    }

    /**
     * Looks up its text by a numeric resource id rather than through an R field.
     */
    val highlighted: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131952395), color = TextButtonColor)
    }
}
