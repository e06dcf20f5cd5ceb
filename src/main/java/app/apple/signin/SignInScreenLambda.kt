/*
 * Implements a one-argument function that, given a Context, builds a WebView for Apple sign-in. It
 * attaches AppleWebViewClient with the stored configuration, window and callbacks, and enables
 * JavaScript. It sends console output to ConsoleLogChromeClient and starts loading the
 * configuration's auth URL. The inputs sit in loosely typed fields and are cast back on each
 * invoke, with kind choosing the branch.
 */
package app.apple.signin

import android.content.Context
import android.view.Window
import android.webkit.WebView
import app.signin.AppleSignInConfiguration

// Either builds the Apple sign-in WebView (kind 0) or registers the login navigation destinations (kind 1).
class SignInScreenLambda : Function1<Any?, Any?> {
        private val kind: Int
        private val configOrState: Any?
        private val windowOrSource: Any?
        private val resultOrEvent: Function1<*, *>
        private val errorOrBack: Function<*>

    constructor(appleSignInConfiguration: AppleSignInConfiguration, window: Window, onResult: (String) -> Unit, onError: (Throwable) -> Unit) {
        kind = 0
        configOrState = appleSignInConfiguration
        windowOrSource = window
        resultOrEvent = onResult
        errorOrBack = onError
    }

    /**
     * Each call creates a new WebView. A handler that is not a Context throws ClassCastException
     * at the cast.
     */
    override fun invoke(handler: Any?): Any? {
        when (kind) {
            0 -> {
                val it = handler as Context
                val config = configOrState as AppleSignInConfiguration
                val window = windowOrSource as Window
                @Suppress("UNCHECKED_CAST")
                val onResult = resultOrEvent as (String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onError = errorOrBack as (Throwable) -> Unit
                return WebView(it).apply {
                    webViewClient = AppleWebViewClient(config,window,onResult,onError)
                    // JavaScript is enabled before loadUrl, so the page's scripts can run from the
                    // first load.
                    settings.javaScriptEnabled = true
                    // Set a WebChromeClient to capture console messages
                    webChromeClient = ConsoleLogChromeClient()
                    val _signInUrl = "signInUrl: " + config.createAuthUrl()
                    println(_signInUrl)
                    loadUrl(config.createAuthUrl())
                }
            }
            // Kind 1, the login navigation graph, stands in SignInScreenLambdaPending.kt, out of the
            // build (README says why).
            else -> throw IllegalArgumentException("SignInScreenLambda kind $kind is not built")
        }
    }

}
