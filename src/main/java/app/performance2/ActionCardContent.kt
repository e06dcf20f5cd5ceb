/*
 * Draws a row of two icon buttons separated by a thin vertical divider. Each button has its own
 * enabled flag and click callback, both fixed at construction. The class is a content lambda that
 * takes a ColumnScope receiver, so the Row is placed inside whatever column calls it.
 */
package app.performance2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

class ActionCardContent(
    private val firstEnabled: Boolean,
    private val onFirstClick: () -> Unit,
    private val secondEnabled: Boolean,
    private val onSecondClick: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A disabled button is faded to 0.6 alpha as well as made non-clickable. An enabled
            // button stays fully opaque.
            val firstAlpha = if (firstEnabled) 1f else 0.6f
            IconButton(
                onClick = onFirstClick,
                modifier = Modifier.height(32.dp).alpha(firstAlpha),
                enabled = firstEnabled,
                content = ActionCardIcons.firstIcon
            )
            // The divider is 0.5dp wide and 24dp tall, shorter than the 32dp buttons, and the
            // row's vertical centring keeps it midway between them.
            Divider(modifier = Modifier.width(0.5.dp).height(24.dp))
            val secondAlpha = if (secondEnabled) 1f else 0.6f
            IconButton(
                onClick = onSecondClick,
                modifier = Modifier.height(32.dp).alpha(secondAlpha),
                enabled = secondEnabled,
                content = ActionCardIcons.secondIcon
            )
        }
    }
}
