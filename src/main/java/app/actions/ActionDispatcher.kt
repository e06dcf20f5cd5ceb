/*
 * ActionDispatcher acts as a one-argument function whose integer kind picks one of four bodies:
 * destroy a WebView and release audio focus, run a captured no-argument function, finish a
 * LoginActivity with a result, or look up a JSON key. Each body casts both the argument and the
 * captured value to the types it expects, so a mismatched pairing fails with a cast exception.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import com.velratix.metronaut.login.ui.LoginActivity
import org.json.JSONObject
import android.os.Build
import android.webkit.WebView
import app.audio.AudioFocusPlayer
import app.login.logging.WebViewLogger
import app.performance2.PerformanceViewModel
import app.performance2.ScoreJsBridge

/**
 * Several single-argument callbacks sharing one class; [kind] selects the body
 * and [captured] holds the value the callback closes over.
 */
class ActionDispatcher(
    val kind: Int,
    val captured: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kinds 12, 5 and 6 return Unit, and kind 14 returns a Pair.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            12 -> {
                val view = argument as WebView
                view.destroy()
                val controller = captured as ScoreJsBridge?
                if (controller != null) {
                    val viewModel = controller as PerformanceViewModel
                    val audio = viewModel.audioInterface as AudioFocusPlayer
                    // Focus is given up only while hasFocus is set. The flag is cleared, so a
                    // second call skips this block.
                    if (audio.hasFocus) {
                        audio.stop()
                        audio.hasFocus = false
                        WebViewLogger.logVerbose("abandonAudioFocus")
                        val sdkInt = Build.VERSION.SDK_INT
                        val audioManager = audio.audioManager
                        // API 26 and later must abandon focus through the stored
                        // AudioFocusRequest, and a null focusRequest throws here. Older releases
                        // pass the player itself as the focus listener.
                        if (sdkInt >= 26) {
                            audioManager.abandonAudioFocusRequest(audio.focusRequest!!)
                        } else {
                            audioManager.abandonAudioFocus(audio)
                        }
                    }
                }
                return Unit
            }
            5 -> {
                (captured as Function0<*>).invoke()
                return Unit
            }
            6 -> {
                // A null or non-Boolean argument makes this cast throw.
                val success = argument as Boolean
                val activity: Activity = captured as LoginActivity
                val intent = Intent()
                if (success) {
                    // Here -1 is RESULT_OK with an empty Intent, and 0 is RESULT_CANCELED with no
                    // data.
                    activity.setResult(-1, intent)
                } else {
                    activity.setResult(0)
                }
                activity.finish()
                return Unit
            }
            14 -> {
                val key = argument as String
                val json = captured as JSONObject
                // For {"tempo":120} and key "tempo", this yields ("tempo", 120). A missing key
                // throws JSONException.
                return Pair(key, json.get(key))
            }
            // The other kinds stand in ActionDispatcherPending.kt and ActionDispatcherLibrary.kt, out
            // of the build (README says why).
            else -> throw IllegalArgumentException("ActionDispatcher kind $kind is not built")
        }
    }
}
