package app.score

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A score clef; [id] is its serial name, which the score page reads. */
@Serializable
@SerialName("com.velratix.metronaut.core.model.performance.Clef")
enum class Clef(val id: String?) {
    @SerialName("G2") G2("G2"),
    @SerialName("G2+1") G2P8("G2+1"),
    @SerialName("G2-1") G2M8("G2-1"),
    @SerialName("C3") C3("C3"),
    @SerialName("C4") C4("C4"),
    @SerialName("F4") F4("F4"),
    @SerialName("F4-1") F4M8("F4-1"),
    @SerialName("F4+1") F4P8("F4+1"),
}
