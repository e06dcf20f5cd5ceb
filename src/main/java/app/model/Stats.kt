package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One practice statistic in the my-music rows: its [mode] and its [value] (seconds for duration). */
@Serializable
@SerialName("com.velratix.metronaut.core.model.Stats")
data class Stats(val mode: StatsMode, val value: Int) : BaseModel()
