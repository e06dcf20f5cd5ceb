/*
 * Suggestion holding a title and an isHistory flag.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable(with = SuggestionSerializer::class)
data class Suggestion(val title: String, val isHistory: Boolean) : BaseModel() {
    companion object
}
