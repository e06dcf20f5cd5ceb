package app.performance

/** The score page's playing state; status is the text that its onStatusChanged sends. */
enum class PlaybackState(val status: String) {
    Playing("playing"), Paused("paused"), Countdown("countdown");

    val analyticsValue get() = status
}
