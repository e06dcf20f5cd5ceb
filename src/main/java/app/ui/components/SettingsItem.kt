/*
 * Draws one settings row as a Column holding a Row and an optional bottom divider. The whole
 * column is the click target, but only when a handler is given. The icon, subtitle and chevron
 * each appear only when asked for. The title column takes the remaining width, so the chevron
 * stays at the row's end.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A settings row: an icon, a title with an optional subtitle, an optional chevron and divider. */
@Composable
fun SettingsItem(
    title: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    iconSize: Dp = 24.dp,
    roundIcon: Boolean = false,
    subtitle: String? = null,
    titleColor: Color = Color.Unspecified,
    highlighted: Boolean = true,
    showDivider: Boolean = true,
    showChevron: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // clickable is added only for a non-null onClick, so rows without a handler get no ripple and
    // no click semantics.
    Column(modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)) {
        Row(Modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has a null content description. It is clipped to a circle only when
            // roundIcon is set.
            icon?.let { Image(it, null, Modifier.size(iconSize).then(if (roundIcon) Modifier.clip(CircleShape) else Modifier)) }
            Column(Modifier.weight(1f).padding(start = 16.dp)) {
                // highlighted picks the Medium weight, otherwise Normal. The default Unspecified
                // colour falls back to the surrounding text colour.
                Text(title, color = titleColor, fontWeight = if (highlighted) FontWeight.Medium else FontWeight.Normal)
                subtitle?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium) }
            }
            if (showChevron) Text("›")
        }
        if (showDivider) HorizontalDivider(thickness = 0.5.dp)
    }
}
