/*
 * JSON shape of an event: event_type is required, while event_properties and time default to null
 * when absent.
 */
package app.analytics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class BaseEventDto(
    @SerialName("event_type")
    val eventType: String,
    @SerialName("event_properties")
    val eventProperties: JsonObject? = null,
    @SerialName("time")
    val timestamp: Long? = null
)
