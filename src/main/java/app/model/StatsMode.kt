package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a practice statistic counts: time practised, pieces played, or stars earned. */
@Serializable
@SerialName("com.velratix.metronaut.core.model.StatsType")
enum class StatsMode { duration, count, stars }
