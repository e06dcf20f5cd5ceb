/*
 * Serializable tier grouping versions under a label and a numeric difficulty level.
 */
package app.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DifficultyGroup(
    val label: String,
    @SerialName("difficulty_level") val difficultyLevel: Int,
    val versions: List<Version>,
)
