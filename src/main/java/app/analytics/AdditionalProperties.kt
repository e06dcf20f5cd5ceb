package app.analytics

/** The properties that tab and list events add to their own; the app sets none of its own here. */
fun additionalProperties(): Map<String, Any?> = emptyMap()
