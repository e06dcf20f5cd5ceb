/*
 * Analytics event for toggling one search filter, where the selected flag picks between the select
 * and deselect event types.
 */
package app.analytics.events

import search.FilterItemModel

data class SearchFilterSelectionEvent(
    override val type: String,
    override val properties: Map<String, Any?>
) : AnalyticsEvent {
    constructor(filterItemModel: FilterItemModel, selected: Boolean) : this(
        type = if (selected) "filters_select" else "filters_deselect",
        properties = buildMap {
            put("kind", filterItemModel.kind.key)
            val pk = filterItemModel.pk
            // A pk of zero or below is left out, so that filter reports only its kind.
            if (pk > 0) {
                put("pk", pk.toString())
            }
        }
    )
    override val value: Long? = null
}
