package app.backpress

import android.window.OnBackInvokedCallback

/**
 * Forwards platform back invocations; kind 0 requires a callback, other kinds allow none.
 */
class BackInvokedAdapter(val callback: (() -> Unit)?, val kind: Int) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            // Kind 0 throws NullPointerException if the adapter was built without a callback.
            0 -> callback!!.invoke()
            else -> callback?.invoke()
        }
    }
}
