package tasks

/** The focus task that AudioFocusPlayer keeps for its owner. */
class AudioFocusTask(val kind: Int, val owner: Any, val started: Boolean)
