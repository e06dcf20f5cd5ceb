package staticdata

import app.model.DeviceImage
import kotlinx.serialization.Serializable

/** A family of instruments (strings, keyboards, ...); static data, stored in the InstrumentFamily table. */
@Serializable(with = InstrumentFamilySerializer::class)
data class InstrumentFamily(
    val pk: Int,
    val title: String,
    val deviceImage: DeviceImage,
    val defaultOrder: Int,
    val staticDataId: Int = 0,
)
