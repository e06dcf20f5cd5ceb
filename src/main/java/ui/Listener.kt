package ui

/** Told when a piece of work is done. */
interface Listener {
    fun onDone()
}
