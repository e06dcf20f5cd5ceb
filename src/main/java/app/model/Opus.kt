/*
 * Serializable opus model holding its pieces and authors. On first access, details builds a flat
 * key-value map from the id, the title, every author's id and full name, and the first piece's own
 * lazy map.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

@kotlinx.serialization.Serializable
@SerialName("com.velratix.metronaut.core.model.Opus")
data class Opus(
    val pk: Int,
    val title: String,
    val pieces: List<Piece>? = null,
    val authors: List<Author>? = null
) : BaseModel() {

    // Defaults to the first entry of the corresponding list
    val piece: Piece? = pieces?.firstOrNull()

    val author: Author? = authors?.firstOrNull()

    @Transient
    val details: Lazy<Map<String, Any?>> = lazy {
        // Piece entries are merged last, so any key they share with the opus or composer entries
        // overwrites those.
        mutableMapOf<String, Any?>("opus.id" to pk, "opus.title.localized" to title).also {
            authors?.let { authors ->
                if (authors.isNotEmpty()) {
                    it["composers.id"] = authors.map { a -> a.pk }
                    it["composers.fullName.localized"] = authors.map { a -> a.fullName }
                }
            }
            pieces?.let { pieces ->
                pieces.firstOrNull()?.let { piece ->
                    it.putAll(piece.lazyMap.value)
                }
            }
        }
    }
}
