/*
 * Represents a catalog piece whose fields are mostly nullable. It is encoded by PieceSerializer
 * rather than a generated serializer. The companion's serializers array lists one element
 * serializer per constructor parameter, in declaration order. Equality, hashing and toString are
 * written by hand over every field except speed, which defaults from the accompaniment's
 * difficulty level. lazyMap turns selected fields into a string-keyed map that is built once on
 * first access and leaves out keys whose value is null.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.Transient
import staticdata.Accompaniment
import staticdata.Publisher

@Serializable(with = PieceSerializer::class)
data class Piece(
    val pk: Int,
    val status: String? = null,
    val originalTitle: String? = null,
    val title: String? = null,
    val displayTitle: String? = null,
    val fullTitle: String? = null,
    val movement: Int? = null,
    val freeformMatch: String? = null,
    val computedTitle: String? = null,
    val purchased: Boolean? = null,
    val free: Boolean? = null,
    val accompaniment: Accompaniment? = null,
    val accompaniments: List<Accompaniment>? = null,
    val publishers: List<Publisher>? = null,
    val slug: String? = null,
    // Falls back to 1 when the accompaniment gives no difficulty level.
    val speed: Int = accompaniment?.difficultyLevel ?: 1
) {

    @Transient
    val lazyMap = lazy {
        // Null values are filtered out. For example, a piece built from a title string alone
        // yields only piece.id 0, piece.title and max_tempo 1.
        mapOf(
            "piece.id" to pk,
            "movement" to movement,
            "piece.title" to title,
            "original_title" to originalTitle,
            "movement" to movement,
            "instrument" to accompaniment?.instruments?.firstOrNull()?.title,
            "orchestra" to accompaniment?.kind?.title,
            "max_tempo" to speed,
            "edition.publisher" to publishers?.firstOrNull()?.name,
            "slug" to slug
        ).filterValues { it != null } as Map<String, Any?>
    }

    /**
     * The string becomes title, the fourth parameter, with pk 0 and every other field at its
     * default. Because accompaniment is null, speed comes out as 1.
     */
    constructor(s: String) : this(0,null,null,s)

    /**
     * Compares the fifteen fields from pk to slug in declaration order. Speed takes no part, so
     * two pieces that differ only in speed are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Piece) return false

        if (pk != other.pk) return false
        if (status != other.status) return false
        if (originalTitle != other.originalTitle) return false
        if (title != other.title) return false
        if (displayTitle != other.displayTitle) return false
        if (fullTitle != other.fullTitle) return false
        if (movement != other.movement) return false
        if (freeformMatch != other.freeformMatch) return false
        if (computedTitle != other.computedTitle) return false
        if (purchased != other.purchased) return false
        if (free != other.free) return false
        if (accompaniment != other.accompaniment) return false
        if (accompaniments != other.accompaniments) return false
        if (publishers != other.publishers) return false
        if (slug != other.slug) return false

        return true
    }

    /**
     * Starts from pk and folds in each later field with the factor 31, counting a null as 0; Int
     * arithmetic wraps on overflow. Example: pk 1 and a status hash of 7 give 31*1+7 = 38 after
     * the second step.
     */
    override fun hashCode(): Int {
        var result = pk.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (originalTitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (displayTitle?.hashCode() ?: 0)
        result = 31 * result + (fullTitle?.hashCode() ?: 0)
        result = 31 * result + (movement?.hashCode() ?: 0)
        result = 31 * result + (freeformMatch?.hashCode() ?: 0)
        result = 31 * result + (computedTitle?.hashCode() ?: 0)
        result = 31 * result + (purchased?.hashCode() ?: 0)
        result = 31 * result + (free?.hashCode() ?: 0)
        result = 31 * result + (accompaniment?.hashCode() ?: 0)
        result = 31 * result + (accompaniments?.hashCode() ?: 0)
        result = 31 * result + (publishers?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Piece(pk=$pk, status=$status, originalTitle=$originalTitle, title=$title, displayTitle=$displayTitle, fullTitle=$fullTitle, movement=$movement, freeformMatch=$freeformMatch, computedTitle=$computedTitle, purchased=$purchased, free=$free, accompaniment=$accompaniment, accompaniments=$accompaniments, publishers=$publishers, slug=$slug)"


    /**
     * Index 0 is pk, index 11 is the single Accompaniment and index 15 is speed. The cast lets
     * serializers of different element types share one array, and the cast is not checked at
     * runtime.
     */
    companion object {
        // Element serializers by index; PieceSerializer reads the two lists from here
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any>> = arrayOf(
            Int.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(),
            String.serializer(), Int.serializer(), String.serializer(), String.serializer(), Boolean.serializer(),
            Boolean.serializer(), Accompaniment.serializer(), ListSerializer(Accompaniment.serializer()),
            ListSerializer(Publisher.serializer()), String.serializer(), Int.serializer(),
        ) as Array<KSerializer<Any>>
    }
}
