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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.velratix.metronaut.R
import search.FiltersSectionModel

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

    /**
     * The search bar in its plainest source form: a back while there is text, the field with its
     * clear, the filters' button, and the filters applied ([filters], by section) with their reset.
     */
    @Composable
    fun showSearchBar(
        showClear: Boolean,
        enabled: Boolean,
        searchText: String,
        filters: List<FiltersSectionModel>,
        onSearch: (String) -> Unit,
        showFilters: () -> Unit,
        resetFilters: () -> Unit,
        onBackClick: () -> Unit,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (showClear) TextButton(onBackClick) { Text(stringResource(R.string.cancel)) }
            OutlinedTextField(
                searchText, onSearch, Modifier.fillMaxWidth(), enabled = enabled, singleLine = true,
                label = { Text(stringResource(R.string.bottom_navigation_search_label)) },
                trailingIcon = if (showClear) ({ TextButton({ onSearch("") }) { Text(stringResource(R.string.search_clear)) } }) else null,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(showFilters, enabled = enabled) { Text(stringResource(R.string.search_filters)) }
            filters.flatMap { it.items }.forEach { Text(it.title ?: stringResource(R.string.filter_original_only)) }
            if (filters.isNotEmpty()) TextButton(resetFilters) { Text(stringResource(R.string.search_filters_reset)) }
        }
    }
}
