package app.model

import kotlinx.serialization.Serializable

@Serializable
data class Title(val title: String) : BaseModel() {
    /**
     * Lets callers build a Title with no arguments; title is then "Discover".
     */
    constructor() : this("Discover")

    companion object
}
