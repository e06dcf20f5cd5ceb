/*
 * Composes the string resource labelResId as plain Text from within a RowScope.
 */
package app.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class TextButtonContent(private val labelResId: Int) {
    @Composable
    operator fun RowScope.invoke() {
        Text(stringResource(labelResId))
    }
}
