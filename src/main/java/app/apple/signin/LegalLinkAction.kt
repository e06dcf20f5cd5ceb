/*
 * Opens a legal page in a custom tab from the login activity. Value 0 opens the "eula" route and
 * every other value opens the "privacy" route; both URLs come from the lazily held URL builder.
 */
package app.apple.signin

import app.ui.util2.AppHelpers as UiHelpers
import app.webview.WebViewUrlBuilder
import com.velratix.metronaut.login.ui.LoginActivity
import kotlin.Lazy as LazyValue

class LegalLinkAction(
    @JvmField val activity: LoginActivity,
    @JvmField val webAppDelegate: LazyValue<*>,
    @JvmField val contentSwitch: Int,
) : () -> Unit {

    override fun invoke() {
        when (contentSwitch) {
            0 -> {
                // The lazy value is first read on click, and the cast throws ClassCastException if
                // it holds anything but a WebViewUrlBuilder.
                val webAppUrl = webAppDelegate.value as WebViewUrlBuilder
                UiHelpers.openInCustomTab(
                    activity,
                    webAppUrl.routeUrl("eula")
                )
            }
            else -> {
                val webAppUrl = webAppDelegate.value as WebViewUrlBuilder
                UiHelpers.openInCustomTab(
                    activity,
                    webAppUrl.routeUrl("privacy")
                )
            }
        }
    }
}
