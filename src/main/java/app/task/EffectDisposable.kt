package app.task

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlinx.coroutines.Job

/**
 * What a LifecycleStartEffect that ScreenEffectFunction1 started does when its owner stops or it
 * leaves the composition: the job it launched is cancelled.
 */
class EffectDisposable(val scope: LifecycleStartStopEffectScope, val job: Job) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        job.cancel()
    }
}
