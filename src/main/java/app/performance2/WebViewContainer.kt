/*
 * Hosts a full-size WebView in Compose. SwitchFunction kind 14 creates the view, ActionDispatcher
 * kind 12 runs when it is released, and WebViewVisibilitySetter applies the visible flag on
 * update.
 */
package app.performance2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.viewinterop.AndroidView
import app.network.SwitchFunction
import app.actions.ActionDispatcher

@Composable
fun WebViewContent(
    webView: ScoreJsBridge?,
    visible: Boolean,
    onEvent: (PerformanceEvent) -> Unit
) {
    // The setter is keyed on visible. A new update lambda is made only when visible changes, and
    // AndroidView reruns update with it.
    val visibleChanged = remember(visible) { WebViewVisibilitySetter(visible) }

    AndroidView(
        factory = SwitchFunction(14, onEvent, webView) as (Context) -> WebView,
        onRelease = ActionDispatcher(12, webView) as (WebView) -> Unit,
        update = visibleChanged,
        modifier = Modifier.fillMaxSize()
    )
}
