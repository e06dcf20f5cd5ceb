package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the count-in before a performance is given. [value] is the stored and serial form.
 */
@Serializable
@SerialName("com.velratix.metronaut.core.model.CountdownMode")
enum class CountdownMode(val value: String) {
    @SerialName("none") None("none"),
    @SerialName("acoustic") Acoustic("acoustic"),
    @SerialName("visual") Visual("visual");

    companion object {
        val DEFAULT = Acoustic
    }
}
