/*
 * Shows or hides a WebView. INVISIBLE keeps the view's layout space, unlike GONE.
 */
package app.performance2

import android.view.View
import android.webkit.WebView

class WebViewVisibilitySetter(private val visible: Boolean) : (WebView) -> Unit {

    override fun invoke(webView: WebView) {
        webView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
