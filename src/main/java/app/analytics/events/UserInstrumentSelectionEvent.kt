/*
 * Event "instrumentSelection_action" recording instrumentId and scenario as its two properties;
 * only the public constructor builds instances.
 */
package app.analytics.events

data class UserInstrumentSelectionEvent private constructor(override val properties: Map<String, Any?>) :
    AnalyticsEvent {

    constructor(instrumentId: Int, scenario: String) : this(
        mapOf(
            "instrumentId" to instrumentId,
            "scenario" to scenario
        )
    )

    override val eventName: String = "instrumentSelection_action"
}
