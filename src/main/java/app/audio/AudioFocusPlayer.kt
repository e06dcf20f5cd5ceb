/*
 * Plays one or two recordings through media3 players on the main thread, and tracks the playback
 * position itself from the elapsed-real-time clock so other threads can read it without touching
 * the players. Construction reads the output sample rate and buffer size for the native player
 * and, on Android O and later, builds the focus request. On Android O and later play asks for
 * focus, any loss pauses, and abandonAudioFocus stops playback and returns focus. Every player
 * command is posted to the main thread, so it runs after the call returns.
 */
package app.audio

import compat.AudioFocusRequestBuilder
import tasks.AudioFocusTask
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import app.login.logging.WebViewLogger
import com.velratix.metronaut.performance.audio.AudioInterfaceJNI
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import audio.AudioInterface
import java.io.File

class AudioFocusPlayer(
    val context: Context
) : AudioInterface, AudioManager.OnAudioFocusChangeListener {

    val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val audioInterface = AudioInterfaceJNI()
    var focusListener: AudioFocusTask? = null
    var focusRequest: AudioFocusRequest? = null
    /**
     * On Android O and later play sets this from the focus request result. Focus callbacks also
     * set it, and abandonAudioFocus clears it. Below Android O play never requests focus, so only
     * a gain callback sets it.
     */
    var hasFocus = false
    var volume = 0f

    init {

        val sampleRateStr =
            audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)

        // A missing property counts as zero, and non-numeric text fails toInt; zero or negative
        // values fall back to 44100.
        var sampleRate = sampleRateStr?.toInt() ?: 0
        if (sampleRate <= 0) sampleRate = 44100

        WebViewLogger.logVerbose("<<< sampleRate=$sampleRate")

        val framesStr =
            audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)

        var frames = framesStr?.toInt() ?: 0
        if (frames <= 0) frames = 512

        WebViewLogger.logVerbose("<<< framesPerBuffer=$frames")

        audioInterface.createAudioPlayerJNI(sampleRate, frames)

        if (focusListener == null) {
            focusListener = AudioFocusTask(3, this, false)
        }

        // The request exists only on Android O and later, and each focusRequest!! use sits behind
        // the same version check.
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

    protected fun finalize() {
        audioInterface.destroyPlayerJNI()
        val held = players.copyOf()
        handler.post { held.forEach { it?.release() } }
    }

    /**
     * A loss of focus pauses the accompaniment and clears hasFocus; a gain sets it again.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        WebViewLogger.logVerbose("onAudioFocusChange")

        when (focusChange) {

            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                WebViewLogger.logVerbose("AudioFocus LOSS")
                hasFocus = false
                pause()
            }

            // A gain only restores the flag; playback stays paused until play is called again.
            AudioManager.AUDIOFOCUS_GAIN -> {
                WebViewLogger.logVerbose("AudioFocus GAIN")
                hasFocus = true
            }
        }
    }

    // The accompaniment plays through media3 on the main thread; the page's clock reads the
    // position from the fields below on its own thread.
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Slot 0 holds the main recording and slot 1 the secondary one; a slot is null when no file
     * was given for it.
     */
    private val players = arrayOfNulls<ExoPlayer>(2)
    /**
     * The position is positionAtStart seconds plus the real time elapsed since startedAt, divided
     * by timeFactor.
     */
    @Volatile private var startedAt = 0L
    @Volatile private var positionAtStart = 0f
    @Volatile private var timeFactor = 1f
    @Volatile var isPlaying = false
        private set

    /**
     * The actions run later on the main thread, in posting order, and skip empty slots.
     */
    private fun onPlayers(action: (ExoPlayer) -> Unit) {
        handler.post { players.filterNotNull().forEach(action) }
    }

    override fun loadFiles(audioFile: String, secondaryAudioFile: String?) {
        handler.post {
            // Each slot's old player is released before it is replaced; a null secondary path
            // leaves slot 1 empty.
            listOf(audioFile, secondaryAudioFile).forEachIndexed { index, path ->
                players[index]?.release()
                players[index] = path?.let {
                    ExoPlayer.Builder(context).build().apply {
                        setMediaItem(MediaItem.fromUri(File(it).toURI().toString()))
                        prepare()
                    }
                }
            }
        }
    }

    /** Stops the accompaniment and gives the audio focus back, when it is held. */
    fun abandonAudioFocus() {
        if (!hasFocus) return
        stop()
        hasFocus = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest!!)
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    override fun play() {
        // Focus is asked for at the first play; the release of the screen gives it back.
        if (!hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hasFocus = audioManager.requestAudioFocus(focusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        // Only the base time is reset, so counting resumes from the position that pause or seekTo
        // stored.
        startedAt = SystemClock.elapsedRealtime()
        isPlaying = true
        onPlayers { it.play() }
    }

    override fun pause() {
        // The position must be read while isPlaying is still true, because clearing the flag first
        // would drop the time played since startedAt. A second pause leaves the position
        // unchanged.
        positionAtStart = currentPositionMs() / 1000
        isPlaying = false
        onPlayers { it.pause() }
    }

    override fun stop() {
        pause()
        onPlayers { it.stop() }
    }

    override fun seekTo(seconds: Float) {
        positionAtStart = seconds
        startedAt = SystemClock.elapsedRealtime()
        onPlayers { it.seekTo((seconds * 1000).toLong()) }
    }

    /** The factor stretches the time: at 1.25 the recording takes 1.25 times as long, at 80% of its speed. */
    override fun setTimeFactor(factor: Float) {
        // The clock is rebased before the factor changes, so time already played counts at the old
        // factor and later time at the new one.
        positionAtStart = currentPositionMs() / 1000
        startedAt = SystemClock.elapsedRealtime()
        timeFactor = factor
        onPlayers { it.playbackParameters = PlaybackParameters(1 / factor, it.playbackParameters.pitch) }
    }

    override fun setPitchFactor(factor: Float) {
        onPlayers { it.playbackParameters = PlaybackParameters(it.playbackParameters.speed, factor) }
    }

    override fun setBalance(balance: Float?) {
        handler.post {
            // Without a second recording the main one plays alone, whatever the balance.
            val second = players[1]
            // Example: a balance of 0.3 with two recordings sets the main volume to 0.7 and the
            // secondary to 0.3; a null balance plays the main at full volume and mutes the
            // secondary.
            players[0]?.volume = if (second == null || balance == null) 1f else 1f - balance
            second?.volume = balance ?: 0f
        }
    }

    override fun currentPositionMs(): Float {
        // Example: positionAtStart 10 s, 2000 ms since startedAt and timeFactor 1.25 give 10000 +
        // 1600 = 11600 ms; callers divide by 1000 to get seconds.
        val played = if (isPlaying) (SystemClock.elapsedRealtime() - startedAt) / timeFactor else 0f
        return positionAtStart * 1000 + played
    }
}
