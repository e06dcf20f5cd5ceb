/*
 * Removes a callback from its dispatcher and detaches this handle from it. If that callback owns
 * the back gesture in progress, the gesture is cancelled first.
 */
package app.backpress

class BackCallbackCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val callback: OnBackPressedCallback
) : Cancellable {
    override fun cancel() {
        dispatcher.callbacks.remove(callback)
        // Only the callback that is currently handling the gesture gets the cancel notice.
        if (dispatcher.currentCallback == callback) {
            callback.handleOnBackCancelled()
            dispatcher.currentCallback = null
        }
        callback.cancellables.remove(this)
        callback.onRemoved?.invoke()
        callback.onRemoved = null
    }
}
