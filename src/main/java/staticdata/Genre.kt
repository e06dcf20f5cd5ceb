/*
 * Holds one genre record, read from and written to the wire by GenreSerializer.
 */
package staticdata

import kotlinx.serialization.Serializable

@Serializable(with = GenreSerializer::class)
data class Genre(
    val pk: Int,
    val title: String,
    val defaultOrder: Int?,
    val shouldDisplay: Boolean?,
    val staticDataId: Int = 0
)
