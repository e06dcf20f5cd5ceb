package app.ui.util2

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.customtabs.CustomTabsPrefetcher

object AppHelpers {
    /** Opens the page in a Custom Tab, in the warmed-up session when there is one. */
    fun openInCustomTab(context: Context, urlString: String) {
        val builder = CustomTabsPrefetcher.session?.let { CustomTabsIntent.Builder(it) } ?: CustomTabsIntent.Builder()
        builder.build().launchUrl(context, Uri.parse(urlString))
    }
}
