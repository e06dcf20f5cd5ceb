package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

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
}
