package app.actions

import F0.u_2
import F8.s0_2
import W.f0_2
import a2.k
import app.cache.i_2
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.webkit.WebView
import androidx.media3.exoplayer.ExoPlayer
import app.audio.AudioFocusController
import app.logging.DebugLog
import app.login.LoginStateHolder
import app.navigation.RouteOptions
import app.navigation.ScreenRoute
import app.network.ApiClient
import app.performance.DisableEvent
import app.performance.EnableEvent
import app.performance.PerformanceController
import app.performance2.PerformanceViewModel
import app.player.PausePlayerOnDispose
import app.refresh.RefreshViewModel
import app.refresh.ResumeEffectResult
import app.state.StateHandler
import c1.j_2
import com.velratix.metronaut.MetronautApplication
import com.velratix.metronaut.core.navigation.HomeNavRoute
import com.velratix.metronaut.login.ui.LoginActivity
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import l3.O
import o2.B_2
import org.json.JSONObject
import u.s_2
import app.billing.check.l

/**
 * Several single-argument callbacks sharing one class; [kind] selects the body
 * and [captured] holds the value the callback closes over.
 */
class ActionDispatcher(
    val kind: Int,
    val captured: Any?,
) : Function1<Any?, Any?> {

    /**
     * The argument and captured value must match the types that kind expects, or the casts throw
     * ClassCastException.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = argument as O
                val route = captured as HomeNavRoute
                builder.b(route, HomePopUpOptions(0))
                builder.b = true
                return Unit
            }
            1 -> {
                (captured as androidx.compose.ui.focus.b_2).a(8, false, true)
                return Unit
            }
            2 -> {
                val scope = argument as k
                val exoPlayer = captured as ExoPlayer
                (exoPlayer as B_2).U1(true)
                return PausePlayerOnDispose(scope, exoPlayer as B_2)
            }
            3 -> {
                val viewModel = captured as RefreshViewModel
                viewModel.resumeEvents.d(Unit)
                return ResumeEffectResult(0)
            }
            4 -> {
                val koinApplication = argument as Zd.a_2
                val application = captured as MetronautApplication
                val level = fe.a_2.INFO
                val koin = koinApplication.a
                if ((koin.v_3 as s0_2).c1(level)) {
                    (koin.v_3 as s0_2).h1(level, "[init] declare Android Context")
                }
                // The second argument passed to Sd.b_2 is the only difference between these
                // branches.
                if (application is Application) {
                    koin.F(listOf(l.Q(Sd.b_2(application, 0))), true, false)
                } else {
                    koin.F(listOf(l.Q(Sd.b_2(application, 1))), true, false)
                }
                // The logger set here replaces the one that printed the context message, so the
                // level check below runs against it.
                koin.v_3 = Td.a_2(level, 0)
                val modules = listOf(application.koinModule)
                // Both branches load the same modules; timing and the definition count are only
                // computed when the logger accepts this level.
                if ((koin.v_3 as s0_2).c1(level)) {
                    val startNanos = System.nanoTime()
                    koin.F(modules, koinApplication.b, false)
                    // Nanoseconds divided by 1E06 give fractional milliseconds, so 2,500,000 ns
                    // logs as 2.5 ms.
                    val elapsedMs = (System.nanoTime() - startNanos) / 1E06
                    val definitionCount = ((koin.i as i_2).i as ConcurrentHashMap<*, *>).size
                    (koin.v_3 as s0_2).X0(level, "Started $definitionCount definitions in $elapsedMs ms")
                } else {
                    koin.F(modules, koinApplication.b, false)
                }
                return Unit
            }
            5 -> {
                (captured as Function0<*>).invoke()
                return Unit
            }
            6 -> {
                val success = argument as Boolean
                val activity: Activity = captured as LoginActivity
                val intent = Intent()
                if (success) {
                    // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; only the success result
                    // carries an Intent.
                    activity.setResult(-1, intent)
                } else {
                    activity.setResult(0)
                }
                activity.finish()
                return Unit
            }
            7 -> {
                val size = argument as j_2
                (captured as Ref.LongRef).element = size.a
                return Unit
            }
            8 -> {
                val result = argument as g.a_2
                // Only a -1 (RESULT_OK) result marks the user as logged in; any other code leaves
                // the state unchanged.
                if (result.d == -1) {
                    (captured as LoginStateHolder).loggedIn.d(true)
                }
                return Unit
            }
            9 -> {
                val builder = argument as O
                val route = captured as ScreenRoute
                builder.b(route, RouteOptions(3))
                builder.b = true
                return Unit
            }
            10 -> {
                val coordinates = argument as u_2
                // Low 32 bits of the packed size hold the height.
                (captured as f0_2).i((coordinates.S() and 0xffffffffL).toInt())
                return Unit
            }
            11 -> {
                val enabled = argument as Boolean
                val viewModel = captured as PerformanceViewModel
                if (enabled) {
                    viewModel.t(EnableEvent.a)
                } else {
                    viewModel.t(DisableEvent.a)
                }
                return Unit
            }
            12 -> {
                val view = argument as WebView
                // The WebView is destroyed before the null check, so it is torn down even when no
                // controller was captured.
                view.destroy()
                val controller = captured as PerformanceController?
                if (controller != null) {
                    val viewModel = controller as PerformanceViewModel
                    viewModel.playbackJob.l(null)
                    val audio = viewModel.audioController as AudioFocusController
                    // The engine is stopped and focus abandoned only while focus is held, so a
                    // second dispose does nothing here.
                    if (audio.hasAudioFocus) {
                        audio.engine.stopJNI()
                        DebugLog.log("abandonAudioFocus")
                        val sdkInt = Build.VERSION.SDK_INT
                        val audioManager = audio.audioManager
                        // From API 26 the stored focusRequest is used; it must be non-null here or
                        // the !! throws.
                        if (sdkInt >= 26) {
                            l8.e_2.v(audioManager, audio.focusRequest!!)
                        } else {
                            audioManager.abandonAudioFocus(audio)
                        }
                    }
                }
                return Unit
            }
            13 -> {
                (captured as StateHandler).handle(argument as s_2)
                return Unit
            }
            14 -> {
                val key = argument as String
                val json = captured as JSONObject
                // JSONObject.get throws JSONException when the key has no mapping, so keys should
                // come from this same object.
                return Pair(key, json.get(key))
            }
            else -> {
                val headers = argument as ub.m_2
                (captured as ApiClient).headersConfigurer.a(headers, null)
                return Unit
            }
        }
    }
}
