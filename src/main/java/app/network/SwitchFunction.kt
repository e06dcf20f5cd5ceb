/*
 * Packs several unrelated closures into one Function1: kind picks a branch, and owner and captured
 * hold that branch's state or callbacks, cast back to their real types inside it. The invoke
 * argument is whatever the caller supplies, such as a text layout result, a new switch value, a
 * sign-in task or a Context, and some branches ignore it. Branches either update Compose state and
 * forward values to callbacks, returning Unit, or build and return an Android view. A kind with no
 * branch throws IllegalArgumentException, so kind, owner and captured must all suit the chosen
 * branch.
 */
package app.network

import app.login.logging.WebViewLogger
import auth.GoogleAuthResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import app.performance2.PerformanceViewModel
import app.performance2.ScoreJsBridge
import app.performance2.ScoreWebViewClient
import app.performance2.ScrollDirectionTouchListener
import app.performance2.WasmOutOfMemoryChromeClient
import kotlin.jvm.internal.Ref
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import search.FilterItemModel

// Shared callback: [kind] selects which of the captured closures runs.
class SwitchFunction(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val captured: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        6 -> {
            val state = owner as MutableState<TextStyle>
            val isReady = captured as MutableState<Boolean>
            val result = p1 as TextLayoutResult
            // Each overflowing layout lowers the size by 5% and writes the state, which leads to
            // another layout; for example 20sp becomes 19sp, then 18.05sp. isReady is set only
            // once a layout fits the width.
            if (result.didOverflowWidth) {
                // Shrink the text by 5% until it fits.
                state.value = state.value.copy(fontSize = state.value.fontSize * 0.95)
            } else {
                isReady.value = true
            }
            Unit
        }
        7 -> {
            val newVal = p1 as Boolean
            val cb = owner as Function1<Boolean, Unit>
            val checked = captured as MutableState<Boolean>
            // The local checked state is updated first, and then the same value is passed on to
            // the owner's callback.
            checked.value = newVal
            cb.invoke(newVal)
            Unit
        }
        8 -> {
            (owner as Function1<FilterItemModel, Unit>).invoke(captured as FilterItemModel)
            Unit
        }
        9 -> {
            // The Context comes from owner, not from p1, and the configured PlayerView is the
            // return value.
            val factoryContext = owner as Context
            val exoPlayer = captured as ExoPlayer
            PlayerView(factoryContext).apply {
                hideController()
                useController = false
                resizeMode = 4
                player = exoPlayer
                // -1 is MATCH_PARENT for both width and height, so the player fills its frame.
                layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
        }
        11 -> {
            // A null task gives a null account below, which ends in errorCallback(null) with no
            // exception to report.
            val task = p1 as Task<*>?
            val errorCallback = owner as Function1<Exception?, Unit>
            val successCallback = captured as Function1<GoogleAuthResponse, Unit>
            try {
                // Reading the result of an unsuccessful task throws its ApiException, which is why
                // this read sits inside the try.
                val account = task?.getResult(ApiException::class.java) as GoogleSignInAccount?
                if (account == null) errorCallback(null)
                else successCallback(GoogleAuthResponse(
                    account.serverAuthCode!!, account.id!!,
                    account.email, account.givenName,
                    account.familyName))
            } catch (e: ApiException) {
                // Only ApiException is caught here; it is logged and then handed to errorCallback.
                WebViewLogger.logError(null, e)
                errorCallback(e)
            }
            Unit
        }
        14 -> {
            // Builds a new WebView for each Context passed in and returns it once the page load
            // has started.
            val context = p1 as Context
            val onEvent = owner as Function1<Any?, Unit>
            val webView0 = WebView(context).apply {
                // The background is transparent, and overscroll is turned off.
                setBackgroundColor(Color.TRANSPARENT); overScrollMode = View.OVER_SCROLL_NEVER
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                settings.apply {
                    javaScriptEnabled = true; mediaPlaybackRequiresUserGesture = false
                    useWideViewPort = true; setSupportZoom(false)
                    builtInZoomControls = false; displayZoomControls = false
                    // The score page is read fresh on each load.
                    cacheMode = WebSettings.LOAD_NO_CACHE; allowFileAccess = true
                    // File access is on, but pages loaded from file URLs may not read other file
                    // or cross-origin content.
                    allowFileAccessFromFileURLs = false; allowUniversalAccessFromFileURLs = false
                }
                val bridge = captured as ScoreJsBridge?
                webViewClient = ScoreWebViewClient(bridge, onEvent)
                webChromeClient = WasmOutOfMemoryChromeClient(onEvent)
                // These boxes are created per WebView and shared only with the touch listener,
                // which keeps its scroll state in them between touch events.
                val paddingToBottom = Ref.FloatRef()
                val touchedDistance = Ref.FloatRef()
                val isRunning = Ref.BooleanRef()
                val isRunningScrollAction = Ref.BooleanRef()
                setOnTouchListener(ScrollDirectionTouchListener(paddingToBottom, touchedDistance, isRunningScrollAction, onEvent, isRunning))
                // With a bridge, the view is published to the view model and the bridge is exposed
                // to page scripts as JSI; this happens before loadUrl because a JavaScript
                // interface is only visible to pages loaded after it is added. The bridge must
                // also be a PerformanceViewModel, or the cast throws ClassCastException.
                if (bridge != null) {
                    (bridge as PerformanceViewModel)._webView.value = this
                    addJavascriptInterface(bridge, "JSI")
                }
            }
            webView0.loadUrl("file:///android_asset/performance-score/index.html")
            webView0
        }
        // The other kinds stand in SwitchFunctionPending.kt, SwitchFunctionLibrary.kt and SwitchFunctionCopies.kt, out of the build (README says why).
        else -> throw IllegalArgumentException("SwitchFunction kind $kind is not built")
    }
}
