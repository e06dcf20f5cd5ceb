/*
 * Holds one instrument record in which only pk lacks a default. Every other property defaults to
 * null, except staticDataId, which defaults to 0. InstrumentSerializer reads and writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package staticdata

import app.model.DeviceImage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.IntSerializer

@Serializable(with = InstrumentSerializer::class)
data class Instrument(
    val pk: Int,
    val title: String? = null,
    val register: String?  = null,
    val rangeMin: Int?  = null,
    val rangeMax: Int?  = null,
    val clef: String?  = null,
    val alternateClef1: String?  = null,
    val alternateClef2: String?  = null,
    val octavia: Int?  = null,
    val transposition: Int?  = null,
    val deviceImage: DeviceImage?  = null,
    val defaultOrder: Int?  = null,
    val instrumentFamily: Int?  = null,
    val closeInstruments: List<Int>?  = null,
    val compatibleInstruments: List<Int>?  = null,
    val staticDataId: Int = 0
) {
    /**
     * Indexed by element number; InstrumentSerializer dereferences positions 13 and 14 with !!, so
     * those two entries must stay non-null there or every use of the serializer throws.
     */
    companion object {
        // Serializers by element index; only the two list elements have one
        val listSerializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            ListSerializer(IntSerializer), ListSerializer(IntSerializer), null
        )
    }
}
