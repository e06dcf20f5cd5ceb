/*
 * Builds an analytics event for a paged result, putting the item count ahead of the shared and
 * caller properties.
 */
package app.analytics.events

import app.analytics.additionalProperties

data class PaginationResultEvent(
    override val type: String,
    override val properties: Map<String, Any?>
) : AnalyticsEvent {
    constructor(type: String, count: Int, properties: LinkedHashMap<String, Any?>) : this(
        type = type,
        properties = mapOf("count" to count) + additionalProperties() + properties
    )
    override val value: Long? = null
}
