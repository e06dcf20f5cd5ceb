/*
 * Analytics event for deselecting every filter at once, recording how many filters there were.
 */
package app.analytics.events

data class SearchFilterDeselectAllEvent(override val properties:Map<String, Any?>):AnalyticsEvent{
    constructor(filtersCount:Int):this(mapOf("filtersCount" to filtersCount))
    override val type="filters_deselect_all"
    override val value:Long? = null
}
