package app.analytics.events

interface AnalyticsEvent {
    val properties: Map<String, Any?>
    /** The event's name; each event overrides it under one of these two names. */
    val eventName: String get() = type
    val type: String get() = eventName
    /**
     * Null unless an implementation overrides it (as BaseEvent does with a stored value), here or
     * under its other name, value.
     */
    val timestamp: Long?
        get() = value
    val value: Long?
        get() = null
}
