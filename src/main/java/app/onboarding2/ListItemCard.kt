/*
 * Renders one UserStatusUiInfo as a row: its drawable as an icon, its title text from a string
 * resource, and optionally an accent check mark at the trailing edge. The check mark appears only
 * when both showExtra and showDivider are true.
 */
package app.onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.common.IconBox
import app.ui.theme.AppColors
import app.ui.util3.AppUtilities

@Composable
fun ListItemCard(status: UserStatusUiInfo, showExtra: Boolean, showDivider: Boolean) {
    Row(
        Modifier.padding(8.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied inside the 55 dp size, so the image itself draws in 55 − 2×8 = 39 dp.
        IconBox(painterResource(status.image), Modifier.size(55.dp).padding(8.dp), null)

        // weight(1f) lets the title take whatever width the icon and check mark leave, keeping the
        // check at the end; the title may use two lines before ellipsizing.
        Column(
            Modifier.fillMaxHeight().weight(1f).padding(start = 8.dp).align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                AppUtilities.resolveString(status.title),
                color = AppColors.TextPrimary,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // Both flags must be true. If either is false, the row has no trailing icon and the title
        // column widens into that space.
        if (showExtra && showDivider) {
            Icon(Icons.Filled.Check, null, Modifier.padding(end = 8.dp).size(20.dp), tint = AppColors.Accent)
        }
    }
}
