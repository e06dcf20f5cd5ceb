/*
 * Analytics event for an onboarding preference choice, built from a credentials value and the
 * scenario it was made in.
 */
package app.analytics.events

import app.model.user.Credentials

data class UserGenreSelectionEvent(
    override val properties: Map<String, Any?>
) : AnalyticsEvent {
    constructor(userGenre: Credentials, scenario: String) : this(
        properties = mapOf(
            "onboardingPref" to userGenre.value,
            "scenario" to scenario
        )
    )

    override val type: String = "onboardingPreferenceSelection_action"

    override val value: Long? = null
}
