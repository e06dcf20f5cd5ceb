/*
 * Event "selected_composer" whose only property is composerId; the public constructor builds that
 * one-entry map.
 */
package app.analytics.events

data class ComposerSelectionEvent private constructor(override val properties: Map<String, Any?>) : AnalyticsEvent {
    constructor(composerId: Int) : this(
        mapOf(
            "composerId" to composerId
        )
    )

    override val eventName: String = "selected_composer"
}
