/*
 * Logs each WebView console message it receives. When a message contains the Wasm out-of-memory
 * text, it calls onOutOfMemory with OnError(OutOfMemoryState). Returning true marks the message as
 * handled.
 */
package app.performance2

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import app.login.logging.WebViewLogger

class WasmOutOfMemoryChromeClient(
    private val onOutOfMemory: (OnError) -> Unit
) : WebChromeClient() {

    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        WebViewLogger.logConsoleMessage(message)
        if (message.message().contains("Out of memory: Cannot allocate Wasm memory for new instance")) {
            onOutOfMemory(OnError(OutOfMemoryState.INSTANCE))
        }
        return true
    }
}
