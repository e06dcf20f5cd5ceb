package app.performance2

import kotlinx.coroutines.delay

/**
 * Waits 200 ms, then tracks the playback rate as a string value.
 */
suspend fun PerformanceViewModel.setPlaybackRate(playbackRate: Float) {
    delay(200)

    trackEvent(event = "playbackRate", value=playbackRate.toString())
}
