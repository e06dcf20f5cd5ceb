/*
 * Draws a full-width row with an icon on the left and one or two text lines beside it. Both texts
 * come from string resource ids through AppUtilities.resolveString. The title always shows and is
 * cut to one line with an ellipsis. The subtitle is drawn only when its id is non-null, and it may
 * wrap to two lines.
 */
package app.onboarding2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
fun IconLabelCard(@DrawableRes iconRes: Int, @StringRes titleRes: Int, @StringRes subtitleRes: Int?,) {
    Row(
        Modifier.padding(8.dp).fillMaxWidth()
    ) {
        IconBox(painterResource(iconRes), Modifier.padding(8.dp), null)

        // Inside the Row, fillMaxSize gives the column the width left after the icon, and it is
        // centered vertically so a lone title sits level with the icon.
        Column(
            Modifier.fillMaxSize().padding(start = 8.dp).align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                AppUtilities.resolveString(titleRes),
                color = AppColors.TextPrimary,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )

            // A null subtitleRes skips the second Text entirely instead of leaving an empty line
            // under the title.
            subtitleRes
                ?.let {
                    Text(
                        AppUtilities.resolveString(it),
                        color = AppColors.TextSecondary,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
        }
    }
}
