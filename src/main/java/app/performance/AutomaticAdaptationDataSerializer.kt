/*
 * Writes and reads AutomaticAdaptationData as a three-element structure whose element names and
 * indexes are fixed by the descriptor built at init. serialize writes the elements in index order.
 * deserialize accepts them in whatever order the decoder reports, records each one in a bit mask
 * and checks the mask once the structure ends. The list serializers come from
 * AutomaticAdaptationData.serializers, so the indexes there must stay in step with the addElement
 * calls here. Only scoreInstrumentIds is required; the two nullable elements may be absent and are
 * then read back as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.performance

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import staticdata.Instrument

@Suppress("UNCHECKED_CAST")
object AutomaticAdaptationDataSerializer : kotlinx.serialization.internal.GeneratedSerializer<AutomaticAdaptationData> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
    init {
        val serialDesc = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.performance.model.AutomaticAdaptationData", this, 3)
        // The second argument marks the element optional, so a missing instrumentsList or
        // userInstrumentId is read as null rather than raising an error.
        serialDesc.addElement("instrumentsList", true)
        serialDesc.addElement("userInstrumentId", true)
        serialDesc.addElement("scoreInstrumentIds", false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (AutomaticAdaptationData.serializers[0] as KSerializer<List<Instrument>>).nullable,
        Int.serializer().nullable,
        AutomaticAdaptationData.serializers[2] as KSerializer<List<Int>>
    )

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: AutomaticAdaptationData) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // A null element is written only when the format asks for default values; otherwise it is
        // left out, and decoding turns that absence back into null.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.instrumentsList != null) output.encodeNullableSerializableElement(serialDesc, 0, AutomaticAdaptationData.serializers[0] as KSerializer<List<Instrument>>, value.instrumentsList)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.userInstrumentId != null) output.encodeNullableSerializableElement(serialDesc, 1, Int.serializer(), value.userInstrumentId)
        output.encodeSerializableElement(serialDesc, 2, AutomaticAdaptationData.serializers[2] as KSerializer<List<Int>>, value.scoreInstrumentIds)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): AutomaticAdaptationData {
        val serialDesc = descriptor
        var instrumentsList: List<Instrument>? = null
        var userInstrumentId: Int? = null
        var scoreInstrumentIds: List<Int>? = null
        var bitMask1 = 0
        val input = decoder.beginStructure(serialDesc)
        var readAll = false
        var index = 0
        while (!readAll) {
            // -1 means the structure has no more elements; any other number is an element index in
            // descriptor order.
            index = input.decodeElementIndex(serialDesc)
            when(index) {
                -1 -> readAll = true
                0 -> {
                    instrumentsList = input.decodeNullableSerializableElement(serialDesc, 0, AutomaticAdaptationData.serializers[0] as KSerializer<List<Instrument>>, instrumentsList)
                    bitMask1 = bitMask1 or 0b1
                }
                1 -> {
                    userInstrumentId = input.decodeNullableSerializableElement(serialDesc, 1, Int.serializer(), userInstrumentId)
                    bitMask1 = bitMask1 or 0b10
                }
                2 -> {
                    scoreInstrumentIds = input.decodeSerializableElement(serialDesc, 2, AutomaticAdaptationData.serializers[2] as KSerializer<List<Int>>, scoreInstrumentIds)
                    bitMask1 = bitMask1 or 0b100
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // scoreInstrumentIds has no default, so it must have been read
        if ((bitMask1 and 0b100) != 0b100) throwMissingFieldException(bitMask1, 0b100, serialDesc)
        // Example: input holding only instrumentsList and userInstrumentId leaves the mask at
        // 0b11. Since 0b11 and 0b100 is 0, the exception is thrown before this point, so the !!
        // below cannot fail.
        return AutomaticAdaptationData(
            instrumentsList = instrumentsList,
            userInstrumentId = userInstrumentId,
            scoreInstrumentIds = scoreInstrumentIds!!
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
