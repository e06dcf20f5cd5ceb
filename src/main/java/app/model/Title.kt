/*
 * Single-string title wrapper; the no-argument constructor supplies "Discover".
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable(with = TitleSerializer::class)
data class Title(val title: String) : BaseModel() {
    constructor() : this("Discover")

    companion object
}
