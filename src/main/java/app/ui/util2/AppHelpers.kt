package app.ui.util2

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.customtabs.CustomTabsPrefetcher

object AppHelpers {
    /** Opens the page in a Custom Tab, in the warmed-up session when there is one. */
    fun openInCustomTab(context: Context, urlString: String) {
        CustomTabsIntent.Builder(CustomTabsPrefetcher.session).build().launchUrl(context, Uri.parse(urlString))
    }
}
