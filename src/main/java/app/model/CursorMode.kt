package app.model

import kotlinx.serialization.Serializable

/** What the score cursor follows. */
@Serializable
enum class CursorMode { Beats }
