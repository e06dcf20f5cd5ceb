/*
 * Event "userStatusSelection_action" with exactly two properties, userStatus and scenario.
 */
package app.analytics.events

import app.model.user.UserStatus

data class UserStatusSelectionEvent private constructor(override val properties: Map<String, Any?>) :
    AnalyticsEvent {
    /**
     * The map stores status.value rather than the UserStatus object itself.
     */
    constructor(status: UserStatus, scenario: String) : this(
        mapOf(
            "userStatus" to status.value,
            "scenario" to scenario
        )
    )

    override val eventName: String = "userStatusSelection_action"
}
