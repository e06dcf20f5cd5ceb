package staticdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The part an accompaniment leaves to the player; static data, stored in the PartKind table. */
@Serializable
@SerialName("com.velratix.metronaut.core.model.staticData.PartKind")
data class PartKind(
    val pk: Int,
    val name: String? = null,
    val staticDataId: Int = 0,
)
