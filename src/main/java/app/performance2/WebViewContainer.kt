package app.performance2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.network.SwitchFunction
import app.actions.ActionDispatcher

@Composable
fun WebViewContent(
    webView: ScoreJsBridge?,
    visible: Boolean,
    onEvent: (PerformanceEvent) -> Unit
) {
    // Remembered per visible value, so the same setter instance is reused until visibility flips.
    val visibleChanged = remember(visible) { WebViewVisibilitySetter(visible) }

    AndroidView(
        factory = SwitchFunction(14, onEvent, webView),
        onRelease = ActionDispatcher(12, webView),
        update = visibleChanged,
        modifier = C.c_2.g(Modifier)
    )
}
