package app.backpress

/**
 * Dispatcher action: kind 1 cancels the back gesture, any other kind refreshes the enabled callbacks.
 */
class BackCallbackLambda(val owner: OnBackPressedDispatcher, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Kind 0 and every kind other than 1 do the same thing: they refresh the enabled
        // callbacks.
        when (kind) {
            0 -> owner.updateEnabledCallbacks()
            1 -> owner.cancelBackProgress()
            else -> owner.updateEnabledCallbacks()
        }
    }
}
