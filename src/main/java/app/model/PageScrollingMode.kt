package app.model

import kotlinx.serialization.Serializable

/** How the score page moves while playing. */
@Serializable
enum class PageScrollingMode { Continuous }
