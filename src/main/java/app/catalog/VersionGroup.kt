/*
 * Serializable group with an optional label, holding difficulty groups read from
 * difficulty_groups.
 */
package app.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersionGroup(
    val label: String?,
    @SerialName("difficulty_groups") val difficultyGroups: List<DifficultyGroup>,
)
