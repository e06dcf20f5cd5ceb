/*
 * Sends every WebView console message to WebViewLogger and returns true, marking it handled.
 */
package app.apple.signin

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import app.login.logging.WebViewLogger

class ConsoleLogChromeClient : WebChromeClient() {
    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        WebViewLogger.logConsoleMessage(message)
        return true
    }
}
