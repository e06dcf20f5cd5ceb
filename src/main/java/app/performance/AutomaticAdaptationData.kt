package app.performance

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import staticdata.Instrument
import staticdata.InstrumentSerializer

/**
 * instrumentsList and userInstrumentId may be null or absent in input. scoreInstrumentIds must be
 * present, though it may be an empty list.
 */
@Serializable(with = AutomaticAdaptationDataSerializer::class)
data class AutomaticAdaptationData(
    val instrumentsList: List<Instrument>?,
    val userInstrumentId: Int?,
    val scoreInstrumentIds: List<Int>) {
    /**
     * Indices here must stay aligned with the element order declared in
     * AutomaticAdaptationDataSerializer.
     */
    companion object {
        // Serializers of the list elements, by element index; null where a plain one is used
        internal val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(InstrumentSerializer),
            null,
            ListSerializer(Int.serializer())
        )
    }
}
