/*
 * Analytics event recorded when a parsed deep link is opened, whose properties merge the
 * navigation context's properties with the link's parameters. Equality, hashing and the string
 * form cover type, link, navigation context and additional properties, but not duration.
 */
package deeplink.event

import app.analytics.events.AnalyticsEvent
import app.analytics2.NavigationContext

internal class OpenedDeeplinkEvent(
    val deeplink: ParsedDeepLink,
    val navigationContext: NavigationContext
) : AnalyticsEvent {
    override val type: String = "openedDeepLink"
    val additionalProperties: Map<String, Any?>? = null
    /**
     * Later maps win on key clashes, so a link parameter replaces a navigation property with the
     * same name. additionalProperties is declared above, so it is already set here, and null adds
     * nothing.
     */
    override val properties: Map<String, Any?> = navigationContext.properties +
        deeplink.parameters +
        (additionalProperties ?: emptyMap())
    val duration: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenedDeeplinkEvent) return false
        return type == other.type &&
            deeplink == other.deeplink &&
            navigationContext == other.navigationContext &&
            additionalProperties == other.additionalProperties
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + deeplink.hashCode()
        result = 31 * result + navigationContext.hashCode()
        result = 31 * result + (additionalProperties?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OpenedDeeplinkEvent(type=$type, deeplink=$deeplink, navigationContext=$navigationContext" +
            ", additionalProperties=$additionalProperties)"
}
