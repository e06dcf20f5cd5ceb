/*
 * Serializable filter entry holding an integer key, a kind, and an optional title that defaults to
 * null.
 */
package search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velratix.metronaut.core.model.search.FilterItemModel")
data class FilterItemModel(
    val pk: Int,
    val kind: FilterItemKind,
    val title: String? = null
)
