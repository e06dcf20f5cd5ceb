package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.remember
import app.analytics.AnalyticsRepository
import app.analytics2.NavigationContext
import app.analytics3.TimedEventSpan
import org.koin.compose.koinInject

object AbstractValueEncoder {
    /**
     * Hands each lifecycle event of [lifecycleOwner] (the composition's owner when null) to
     * [onEvent] while this is composed; a new [key] observes afresh.
     */
    @Composable
    fun observeLifecycleEvents(key: Any?, lifecycleOwner: LifecycleOwner?, onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
        val owner = lifecycleOwner ?: LocalLifecycleOwner.current
        val currentOnEvent = rememberUpdatedState(onEvent)
        DisposableEffect(key, owner) {
            val observer = LifecycleEventObserver { source, event -> currentOnEvent.value(source, event) }
            owner.lifecycle.addObserver(observer)
            onDispose { owner.lifecycle.removeObserver(observer) }
        }
    }

    /**
     * Times the screen [name] while it is shown: its span starts when the screen enters and is
     * tracked, with its duration, when the screen leaves.
     */
    @Composable
    fun trackScreen(
        name: String,
        tracker: AnalyticsRepository = koinInject(),
        properties: Map<String, Any?>? = null,
        navigationContext: NavigationContext? = null,
    ) {
        val span = remember(name) { TimedEventSpan(name, properties.orEmpty() + navigationContext?.properties.orEmpty()) }
        DisposableEffect(span) {
            tracker.track(span.toEvent())
            onDispose { tracker.track(span.finish(span.endType, null)) }
        }
    }
}
