package app.performance2

import app.audio.AudioFocusPlayer
import app.performance.OnHandChange

fun PerformanceViewModel.releasePlaybackAction(event: OnHandChange) {
    val versions = uiState.value.versions
    val level = versions.findSelectedAccompaniment()?.difficulty
    // Among the versions for the same hand, pick the one closest to the current level.
    val choice = if (level != null) {
        val sameHand = versions.accompaniments.filter { it.handSide() == event.hand }
        if (sameHand.isNotEmpty()) {
            // The sort only picks the closest match; the list itself is not kept.
            sameHand.sortedWith(ProximityComparator(level)).first().pk
        } else {
            null
        }
    } else {
        null
    }
    // Nothing happens when there is no current level or no version for this hand.
    if (choice != null) {

        if(uiState.value.isPlayable) {
            getWebView()?.let { view -> view.post(WebViewScriptRunner(view, 0)) }
        }

        (audioInterface as AudioFocusPlayer).abandonAudioFocus()

        // The version switch starts on ioDispatcher only after audio focus is abandoned.
        launchVersionSwitch(choice)
    }
}
