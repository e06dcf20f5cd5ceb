/*
 * Analytics event for picking a collection, combining its collection info with the navigation
 * context properties.
 */
package app.analytics.events

import app.analytics2.NavigationContext
import app.model.Collection2

data class SelectedCollectionEvent(
    override val properties: Map<String, Any?>
) : AnalyticsEvent {
    constructor(collection: Collection2, navigationContext: NavigationContext) : this(
        properties = collection.collectionInfo.value.plus(navigationContext.properties.orEmpty())
    )

    override val type = "selected_collection"

    override val value: Long? = null
}
