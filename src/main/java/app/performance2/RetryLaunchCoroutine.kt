/*
 * Suspends while it collects the view model's events into a RetryEventCollector of kind 2, which
 * receives the block, view model, context and state holder.
 */
package app.performance2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.collectors.RetryEventCollector

internal suspend fun retryLaunch(viewModel: PerformanceViewModel, block: () -> Unit, context: Context, stateHolder: MutableState<Boolean>) {
    viewModel.events.collect(RetryEventCollector(2, block, viewModel, context, stateHolder))
}
