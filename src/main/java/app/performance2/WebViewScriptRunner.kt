/*
 * Runs one fixed JavaScript call on the WebView when executed: kind 0 stops the performance, 1
 * sends the score back to its start, and any other kind starts playback.
 */
package app.performance2

import android.webkit.WebView

class WebViewScriptRunner(@JvmField val webView: WebView, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> webView.evaluateJavascript("window.metronaut.performance.stop()", StringCallback())
            1 -> webView.evaluateJavascript("window.metronaut.performance.score.gotoStart()", StringCallback())
            else -> webView.evaluateJavascript("window.metronaut.performance.play()", StringCallback())
        }
    }
}
