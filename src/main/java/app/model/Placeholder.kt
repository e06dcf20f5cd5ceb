/*
 * Holds an empty-state placeholder: string resource ids for title and subtitle, an icon key and an
 * entity type. The one-argument constructor leaves title null.
 */
package app.model

import com.velratix.metronaut.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velratix.metronaut.core.model.Placeholder")
data class Placeholder(
        val title: Int?,
        val subtitle: Int?,
        val icon: String?,
        val forEntityType: EntityType?
    ): BaseModel() {

    // "No results" placeholder for the given entity type.
    constructor(forEntityType: EntityType?) : this(null, R.string.no_results_detailed, "noResults", forEntityType)
}
