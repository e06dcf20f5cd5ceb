/*
 * Analytics event for selecting the subscription call to action, with an optional navigation
 * context.
 */
package app.analytics.events

import app.analytics2.NavigationContext

data class SelectedCtaEvent(
    override val properties: Map<String, Any?>
) : AnalyticsEvent {
    constructor(navigationContext: NavigationContext?) : this(
        properties = ((navigationContext?.properties.orEmpty()) + ("tag" to "subscription")) + emptyMap()
    )

    override val type = "selected_CTA"

    override val value: Long? = null
}
