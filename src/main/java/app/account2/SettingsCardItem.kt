/*
 * Draws one settings row inside a Card: an optional leading image, a one-line title with an
 * optional one-line subtitle, and an optional trailing icon pinned to the end edge. Parameters
 * switch clickability, icon clipping and the trailing icon on or off, so one composable serves
 * both tappable and display-only rows.
 */
package app.account2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Card item component for consistent styling
 */
@Composable
private fun SettingsCardItem(
    title: String,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    subtitle: String? = null,
    icon: Painter? = null,
    iconSize: Dp,
    clipIcon: Boolean,
    showIcon: Boolean,
    customIcon: ImageVector,
    onClick: (() -> Unit)? = null
) {
    Card {
        // The Box holds both the text row and the trailing icon so the icon can align to the end
        // on its own; clickable is added only when onClick is non-null, so display-only rows get
        // no click handling.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (onClick != null) Modifier.clickable { onClick() } else Modifier
                )
        ) {
            // The extra 28.dp end padding keeps the title and subtitle from running under the
            // trailing icon, which sits in the same Box.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .padding(end = 28.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading image is drawn only when a painter is given, at iconSize, and is
                // cropped to a circle when clipIcon is true.
                icon?.let {
                    Image(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(iconSize)
                            .then(if (clipIcon) Modifier.clip(CircleShape) else Modifier)
                    )
                }

                // Without a leading icon the texts get a little vertical padding instead
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .padding(vertical = if (icon == null) 6.dp else 0.dp)
                ) {
                    // The title and subtitle are each cut to one line with an ellipsis, so long
                    // text never makes the card taller.
                    Text(
                        text = title,
                        color = titleColor,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }

            // customIcon is drawn only when showIcon is true, aligned to the Box's end with a
            // 12.dp inset.
            if (showIcon) {
                Icon(
                    imageVector = customIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 12.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
