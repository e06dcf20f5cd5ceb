/*
 * Analytics event for picking an author, merging the author's lazily built map with the navigation
 * context properties.
 */
package app.analytics.events

import app.analytics2.NavigationContext
import app.model.Author

data class SelectedAuthorEvent(
    override val properties: Map<String, Any?>
) : AnalyticsEvent {
    constructor(author: Author, navigationContext: NavigationContext) : this(
        properties = author.lazyMap.value.plus(navigationContext.properties.orEmpty())
    )

    override val type = "selected_author"

    override val value: Long? = null
}
