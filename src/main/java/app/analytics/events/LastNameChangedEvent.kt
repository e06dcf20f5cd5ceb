/*
 * Event "lastname_changed" carrying the new last name plus the navigation context's properties.
 */
package app.analytics.events

import app.analytics2.NavigationContext

data class LastNameChangedEvent private constructor(
    override val properties: Map<String, Any?>
) :
    AnalyticsEvent {
    /**
     * Map plus lets the right side win, so a context "lastName" key would replace the argument.
     */
    constructor(lastName: String, navigationContext: NavigationContext) : this(
        mapOf(
            "lastName" to lastName
        ) + (navigationContext.properties ?: emptyMap())
    )

    override val eventName: String = "lastname_changed"
}
