package staticdata

import app.model.DeviceImage
import kotlinx.serialization.Serializable

/** A family of instruments (strings, keyboards, ...); static data, stored in the InstrumentFamily table. */
@Serializable(with = InstrumentFamilySerializer::class)
data class InstrumentFamily(
    @JvmField val pk: Int,
    @JvmField val title: String,
    @JvmField val deviceImage: DeviceImage,
    @JvmField val defaultOrder: Int,
    @JvmField val staticDataId: Int = 0,
)
