package app.backpress

/**
 * Back event handler of an [OnBackPressedDispatcher]: kind 0 starts the back gesture,
 * any other kind reports its progress.
 */
class BackProgressLambda(val owner: OnBackPressedDispatcher, val kind: Int) : Function1<BackEventCompat, Unit> {
    /**
     * Kind 0 begins a gesture. Any other kind only forwards progress and never changes which
     * callback is current.
     */
    override fun invoke(backEvent: BackEventCompat) {
        when (kind) {
            0 -> {
                val lastEnabled = owner.callbacks.lastOrNull { it.isEnabled }
                // Cancels a gesture still in progress so its callback is told before the newest
                // enabled callback takes over.
                if (owner.currentCallback != null) owner.cancelBackProgress()
                owner.currentCallback = lastEnabled
                lastEnabled?.handleOnBackStarted(backEvent)
            }
            else -> {
                // Progress goes to the callback picked at start. If none was picked, it goes to
                // the last enabled one.
                val callback = owner.currentCallback ?: owner.callbacks.lastOrNull { it.isEnabled }
                callback?.handleOnBackProgressed(backEvent)
            }
        }
    }
}
