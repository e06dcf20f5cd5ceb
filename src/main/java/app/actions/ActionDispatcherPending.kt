// The app's branches of ActionDispatcher that wait on what they call (README says which):
// navigation options, focus, the player, the performance screen, layout and state callbacks and
// the API client's headers. Each goes back into ActionDispatcher once what it calls compiles.

import F0.u_2
import W.f0_2
import a2.k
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
import com.velratix.metronaut.core.navigation.HomeNavRoute
import kotlin.jvm.internal.Ref
import l3.O
import o2.B_2
import u.s_2

            /**
             * The captured home route goes to the builder with HomePopUpOptions(0), and then the
             * builder's b flag is set; kind 9 does the same for a ScreenRoute with
             * RouteOptions(3).
             */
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
            /**
             * U1(true) is called on the player before the disposal result is built, and that same
             * player and scope go into PausePlayerOnDispose.
             */
            2 -> {
                val scope = argument as k
                val exoPlayer = captured as ExoPlayer
                (exoPlayer as B_2).U1(true)
                return PausePlayerOnDispose(scope, exoPlayer as B_2)
            }
            3 -> {
                // Unit is sent into resumeEvents on every call, and the same ResumeEffectResult(0)
                // is returned each time.
                val viewModel = captured as RefreshViewModel
                viewModel.resumeEvents.d(Unit)
                return ResumeEffectResult(0)
            }
            7 -> {
                // The size's a is written into the captured LongRef, which is how the caller reads
                // the value after the callback returns.
                val size = argument as j_2
                (captured as Ref.LongRef).element = size.a
                return Unit
            }
            8 -> {
                val result = argument as g.a_2
                // Only a d of exactly -1 sets loggedIn to true; any other value leaves the login
                // state as it was.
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
                // For a packed value of (100 shl 32) or 200, the mask passes 200.
                val coordinates = argument as u_2
                // Low 32 bits of the packed size hold the height.
                (captured as f0_2).i((coordinates.S() and 0xffffffffL).toInt())
                return Unit
            }
            11 -> {
                val enabled = argument as Boolean
                val viewModel = captured as PerformanceViewModel
                // The Boolean picks the event, and the view model gets exactly one call either
                // way.
                if (enabled) {
                    viewModel.t(EnableEvent.a)
                } else {
                    viewModel.t(DisableEvent.a)
                }
                return Unit
            }
            13 -> {
                (captured as StateHandler).handle(argument as s_2)
                return Unit
            }
            else -> {
                // Every kind not matched above lands here, so its argument is cast to the headers
                // type, and a value of another type throws ClassCastException.
                val headers = argument as ub.m_2
                (captured as ApiClient).headersConfigurer.a(headers, null)
                return Unit
            }
