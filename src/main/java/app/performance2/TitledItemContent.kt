/*
 * Renders a full-width clickable list item with a title above a subtitle, both cut off with an
 * ellipsis after two lines. A small drawable icon can follow the title. In compact mode the text
 * row reserves extra end space and a circular check badge is overlaid at the centre-end. A tap
 * anywhere in the box goes to the single onClick callback.
 */
package app.performance2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The compact flag controls both the badge and the space reserved for it. The showIcon flag only
 * controls the inline icon after the title.
 */
class TitledItemContent(
    private val onClick: () -> Unit,
    private val compact: Boolean,
    private val subtitle: String,
    private val title: String,
    private val showIcon: Boolean,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // A Box lets the badge overlay the text row. Because the Box is the clickable element, its
        // padding and the badge are both part of the tap target.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
        ) {
            // The text row has 16dp padding on every side, plus 32dp more at the end in compact
            // mode, so its end inset is 48dp instead of 16dp. The badge takes up 16dp to 44dp from
            // the edge: 16dp end padding, then a 20dp icon with 4dp padding on each side. This
            // leaves a 4dp gap so the text does not run under the badge.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .then(
                        if (compact) {
                            Modifier.padding(end = 32.dp)
                        } else {
                            Modifier.padding(end = 0.dp)
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The optional icon is centred vertically against however many lines the
                        // title uses, which is one or two.
                        Text(
                            text = title,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        if (showIcon) {
                            // The 8dp start padding is applied inside the 24dp size, so it
                            // separates the icon from the title within that 24dp box.
                            Icon(
                                painter = painterResource(2131231141),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp).padding(start = 8.dp),
                                tint = AppColors.iconTint
                            )
                        }
                    }
                    Text(
                        text = subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // The badge is drawn only in compact mode, to match the extra end padding reserved
            // above.
            if (compact) {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                ) {
                    // Clipping to a circle before drawing the background makes the square
                    // background look round. With 4dp padding around the 20dp check, the circle is
                    // 28dp across.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(AppColors.badgeBackground, RectangleShape)
                            .padding(4.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = AppColors.badgeIconTint
                        )
                    }
                }
            }
        }
    }
}
