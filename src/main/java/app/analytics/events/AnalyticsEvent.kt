package app.analytics.events

interface AnalyticsEvent {
    val properties: Map<String, Any?>
    val eventName: String
    /**
     * Null unless an implementation overrides it, as BaseEvent does with a stored value.
     */
    val timestamp: Long?
        get() = null
}
