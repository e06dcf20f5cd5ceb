package app.performance2

import androidx.lifecycle.viewModelScope
import app.audio.AudioFocusPlayer
import kotlinx.coroutines.launch

fun PerformanceViewModel.releasePlaybackAction(event: HandSelection) {
    val versions = uiState.value.versions
    val level = versions.current()?.level
    // Among the versions for the same hand, pick the one closest to the current level.
    val choice = if (level != null) {
        val sameHand = versions.items.filter { it.hand?.id == event.hand }
        if (sameHand.isNotEmpty()) {
            // The sort only picks the closest match; the list itself is not kept.
            sameHand.sortedWith(MostSimilarComparator(level)).first().pk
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

        // The retry starts on ioDispatcher only after audio focus is abandoned.
        viewModelScope.launch(ioDispatcher) {
            retryCoroutine(choice)
        }
    }
}
