package search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a search filter chip filters by. */
@Serializable
@SerialName("com.velratix.metronaut.core.model.search.FilterKind")
enum class FilterItemKind {
    INSTRUMENT, INSTRUMENT_FAMILY, GENRE, DIFFICULTY, ACCOMPANIMENT_KIND, ORIGINAL, COMPOSER;

    /** The name that analytics and the search's query string give the kind. */
    val key: String get() = name.lowercase()
}
