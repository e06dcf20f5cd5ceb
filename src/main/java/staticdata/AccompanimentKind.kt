/*
 * Defines a serializable accompaniment kind with a fixed serial name, where only pk is required.
 */
package staticdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velratix.metronaut.core.model.staticData.AccompanimentKind")
public data class AccompanimentKind constructor(
    public val pk: Int,
    public val title: String? = null,
    public val defaultOrder: Int = 0,
    public val staticDataId: Int = 0,
) {
    /**
     * The no-argument form sets pk to 2.
     */
    public constructor() : this(pk = 2)
}
