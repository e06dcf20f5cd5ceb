package app.performance2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.catalog.PerformanceVersions

/** The version sheet's header: back to the settings when the selector allows it. */
typealias Selected = BackToSettings

/** The version sheet's close. */
typealias Clicked = CollapseSheet

/** The versions that the version sheet's content shows. */
data class Settings(val versions: PerformanceVersions) : PerformanceEvent

/** Each item as a card titled by its identity, keyed by [itemKey]; a click selects it. */
@Composable
fun <T> ItemList(items: List<T>, identityOfT: (T) -> Any?, itemKey: (T) -> Any, onSelect: (T) -> Unit) {
    items.forEach { item ->
        key(itemKey(item)) {
            TitledItemContent(onClick = { onSelect(item) }, compact = false, title = identityOfT(item).toString(), subtitle = "", selected = false)
        }
    }
}

/** A clickable title over its subtitle; a selected item's title is bold. */
@Composable
fun TitledItemContent(onClick: () -> Unit, compact: Boolean, title: String, subtitle: String, selected: Boolean) {
    Column(Modifier.clickable(onClick = onClick).padding(if (compact) 8.dp else 16.dp)) {
        Text(title, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
        if (subtitle.isNotEmpty()) Text(subtitle)
    }
}
