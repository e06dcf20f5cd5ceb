/*
 * Event "header_action" whose properties are exactly the navigation context's, or an empty map
 * when those are null.
 */
package app.analytics.events

import app.analytics2.NavigationContext

data class HeaderActionEvent private constructor(override val properties: Map<String, Any?>) : AnalyticsEvent {

    constructor(navigationContext: NavigationContext) : this(navigationContext.properties ?: emptyMap())

    override val eventName: String = "header_action"
}
