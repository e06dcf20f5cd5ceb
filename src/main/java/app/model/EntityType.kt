/*
 * Kinds of entity a widget lists; JSON carries each as the snake-case name in its @SerialName, not
 * the constant's name.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of entity a widget lists. */
@Serializable
enum class EntityType {
    @SerialName("opus") OPUS,
    @SerialName("author") AUTHOR,
    @SerialName("collection") COLLECTION,
    @SerialName("student") STUDENT,
    @SerialName("stats") STATS,
    @SerialName("card_header") CARD_HEADER,
}
