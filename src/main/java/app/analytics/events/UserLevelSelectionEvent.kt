/*
 * Event "userLevelSelection_action" with exactly two properties, userLevel and scenario.
 */
package app.analytics.events

import app.model.user.LogLevel

data class UserLevelSelectionEvent private constructor(
    override val properties: Map<String, Any?>
) : AnalyticsEvent {

    /**
     * The map stores userLevel.value rather than the LogLevel object itself.
     */
    constructor(userLevel: LogLevel, scenario: String) : this(
        mapOf(
            "userLevel" to userLevel.value,
            "scenario" to scenario
        )
    )

    override val eventName: String = "userLevelSelection_action"
}
