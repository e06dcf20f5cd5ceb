package compat

import android.media.AudioFocusRequest
import android.media.AudioManager

/** The audio focus request of the performance player (API 26 and later). */
object AudioFocusRequestBuilder {
    @JvmStatic
    fun newRequestBuilder() = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)

    @JvmStatic
    fun configure(builder: AudioFocusRequest.Builder) = builder
}
