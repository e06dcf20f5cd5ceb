package app.ui.util2

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.customtabs.CustomTabsPrefetcher
import app.ui.components.SettingsItem as SettingsRow

object AppHelpers {
    /** Opens the page in a Custom Tab, in the warmed-up session when there is one. */
    fun openInCustomTab(context: Context, urlString: String) {
        CustomTabsIntent.Builder(CustomTabsPrefetcher.session).build().launchUrl(context, Uri.parse(urlString))
    }

    /** A settings row in a group of rows; the callers draw the dividers between the rows. */
    @Composable
    fun SettingsItem(
        title: String,
        subtitle: String? = null,
        customIcon: Painter? = null,
        titleColor: Color = Color.Unspecified,
        isFirstInGroup: Boolean = true,
        isLastInGroup: Boolean = true,
        onClick: (() -> Unit)? = null,
    ) = SettingsRow(title, icon = customIcon, subtitle = subtitle, titleColor = titleColor, showDivider = false, onClick = onClick)
}
