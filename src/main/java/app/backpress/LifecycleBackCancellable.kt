/*
 * Ties a callback's registration with a dispatcher to a lifecycle: the callback is registered on
 * each start, unregistered on stop, and fully detached on destroy.
 */
package app.backpress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleBackCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val lifecycle: Lifecycle,
    val callback: OnBackPressedCallback
) : LifecycleEventObserver, Cancellable {
    var cancellable: BackCallbackCancellable? = null

    init {
        // Adding the observer in init means a lifecycle that has already started delivers ON_START
        // right away, so registration happens at once.
        lifecycle.addObserver(this)
    }

    override fun cancel() {
        lifecycle.removeObserver(this)
        callback.cancellables.remove(this)
        cancellable?.cancel()
        cancellable = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            cancellable = dispatcher.addCancellableCallback(callback)
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Stop unregisters the callback but keeps the old handle; the next ON_START replaces
            // it with a fresh one.
            cancellable?.cancel()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            cancel()
        }
    }
}
