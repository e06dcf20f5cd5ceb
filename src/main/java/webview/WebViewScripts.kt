package webview

import android.webkit.WebView
import app.performance2.StringCallback

/** Runs a script in the page on the view's thread; its result is ignored. */
fun WebView.evaluateScript(script: String) {
    post { evaluateJavascript(script, StringCallback()) }
}
