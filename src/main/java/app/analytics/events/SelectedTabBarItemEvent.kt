/*
 * Analytics event for a tab bar selection, sending the chosen feature's scene name plus the shared
 * properties.
 */
package app.analytics.events

import app.analytics.additionalProperties
import app.analytics2.Feature

data class SelectedTabBarItemEvent(
    override val properties: Map<String, Any?>
) : AnalyticsEvent {
    constructor(scenario: Feature) : this(
        properties = mapOf("scene" to scenario.sceneName) + additionalProperties()
    )

    override val type = "selectedTabBarItem"

    override val value: Long? = null
}
