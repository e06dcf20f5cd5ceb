package app.ui.screens2

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.analytics.tracker.AnalyticsTracker
import app.analytics3.TimedEventSpan
import app.binding.LifecycleBinding

/**
 * What a LifecycleResumeEffect that ScreenEffectFunction1 started does when its owner pauses or
 * it leaves the composition, chosen by kind. Kind 0 ends the screen's timed span: the end event is
 * tracked and handed to the screen's current onEnd. Kind 1 pauses the bound WebView that the resume
 * resumed and stops keeping the screen on.
 */
class ResumeEffectHandle(
    val scope: LifecycleResumePauseEffectScope,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        when (kind) {
            0 -> {
                val span = first as TimedEventSpan
                val event = span.finish(span.endType, null)
                (second as AnalyticsTracker?)?.track(event)
                @Suppress("UNCHECKED_CAST")
                ((third as MutableState<*>).value as (Any?) -> Unit)(event)
            }
            1 -> {
                (first as LifecycleBinding?)?.owner?.onPause()
                (second as Window?)?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            else -> throw IllegalArgumentException("ResumeEffectHandle kind $kind is not built")
        }
    }
}
