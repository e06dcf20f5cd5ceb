/*
 * Event "firstname_changed" carrying the new first name plus the navigation context's properties.
 */
package app.analytics.events

import app.analytics2.NavigationContext

data class FirstNameChangedEvent private constructor(
    override val properties: Map<String, Any?>
) :
    AnalyticsEvent {

    /**
     * Map plus lets the right side win, so a context "firstName" key would replace the argument.
     */
    constructor(firstName: String, navigationContext: NavigationContext) : this(
        mapOf(
            "firstName" to firstName
        ) + (navigationContext.properties ?: emptyMap())
    )

    override val eventName: String = "firstname_changed"
}
