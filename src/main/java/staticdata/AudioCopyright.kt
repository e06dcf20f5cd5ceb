package staticdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velratix.metronaut.core.model.staticData.AudioCopyright")
public data class AudioCopyright constructor(
    public val pk: Int,
    public val name: String,
    public val description: String?,
    public val staticDataId: Int = 0,
)
