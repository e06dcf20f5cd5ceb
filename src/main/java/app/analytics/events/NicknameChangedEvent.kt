/*
 * Event "nickname_changed" carrying the new nickname plus the navigation context's properties.
 */
package app.analytics.events

import app.analytics2.NavigationContext

data class NicknameChangedEvent private constructor(
    override val properties: Map<String, Any?>
) :
    AnalyticsEvent {

    /**
     * Map plus lets the right side win, so a context "nickname" key would replace the argument.
     */
    constructor(nickname: String, navigationContext: NavigationContext) : this(
        mapOf(
            "nickname" to nickname
        ) + (navigationContext.properties ?: emptyMap())
    )

    override val eventName: String = "nickname_changed"
}
