package app.audio

import compat.AudioFocusRequestBuilder
import tasks.AudioFocusTask
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import app.login.logging.WebViewLogger
import com.velratix.metronaut.performance.audio.AudioInterfaceJNI

class AudioFocusPlayer(
    val context: Context
) : DerivedValueFactory, AudioManager.OnAudioFocusChangeListener {

    val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val audioInterface = AudioInterfaceJNI()
    var focusListener: AudioFocusTask? = null
    var focusRequest: AudioFocusRequest? = null
    var hasFocus = false
    var volume = 0f

    init {

        val sampleRateStr =
            audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)

        // A missing property makes this throw, and non-numeric text fails toInt; zero or negative
        // values fall back to 44100.
        var sampleRate = sampleRateStr!!.toInt()
        if (sampleRate <= 0) sampleRate = 44100

        WebViewLogger.logVerbose("<<< sampleRate=$sampleRate")

        val framesStr =
            audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)

        // Same rules as the sample rate; a zero or negative buffer size falls back to 512 frames.
        var frames = framesStr!!.toInt()
        if (frames <= 0) frames = 512

        WebViewLogger.logVerbose("<<< framesPerBuffer=$frames")

        // the player is created at 44100 Hz whatever the device rate is
        audioInterface.createAudioPlayerJNI(44100, frames)

        if (focusListener == null) {
            focusListener = AudioFocusTask(3, this, false)
        }

        // AudioFocusRequest exists only from API 26, so on older devices focusRequest stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val attrs = android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_GAME)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            val requestBuilder =
                AudioFocusRequestBuilder.configure(
                    AudioFocusRequestBuilder.newRequestBuilder()
                        .setAudioAttributes(attrs)
                ).setOnAudioFocusChangeListener(this)

            focusRequest = requestBuilder.build()
        }
    }

    /**
     * The native player is released only when the object is finalized, so the release time is not
     * predictable.
     */
    protected fun finalize() {
        audioInterface.destroyPlayerJNI()
    }

    /**
     * Focus changes are only logged here; hasFocus and volume are never updated.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        WebViewLogger.logVerbose("onAudioFocusChange")

        when (focusChange) {

            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                WebViewLogger.logVerbose("AudioFocus LOSS")
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                WebViewLogger.logVerbose("AudioFocus GAIN")
            }
        }
    }
}
