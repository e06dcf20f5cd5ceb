package app.model

import kotlinx.serialization.Serializable

/** A difficulty: its title string and its level, as DifficultySerializer reads them. */
@Serializable(with = DifficultySerializer::class)
data class RecommendationSource(val title: Int, val level: Int)
