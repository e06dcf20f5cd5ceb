/*
 * Writes and reads PieceInfo as a nine-element structure, handing the two nested objects to
 * PreviewScoreDataSerializer and AutomaticAdaptationDataSerializer. The first seven elements are
 * required and always written, nullable ones included. previewScoreData and
 * automaticAdaptationData are optional and are left out when null unless the format asks for
 * defaults. deserialize accepts the elements in any order and sets bit n of a mask when it reads
 * element n. After the structure ends, it checks the low seven bits before building the object.
 * The element indexes in the descriptor, childSerializers, serialize and deserialize must all
 * agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.performance

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

object PieceInfoSerializer : kotlinx.serialization.internal.GeneratedSerializer<PieceInfo> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
    init {
        // Nine is the element count and must equal the number of addElement calls below.
        val serialDesc = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.performance.model.PieceInfo", this, 9)
        serialDesc.addElement("title", false)
        serialDesc.addElement("author", false)
        serialDesc.addElement("soloPart", false)
        serialDesc.addElement("tuning", false)
        serialDesc.addElement("internalTransposition", false)
        serialDesc.addElement("version", false)
        serialDesc.addElement("hasOtherVersions", false)
        // Only these two elements are optional, so only they may be missing from the input.
        serialDesc.addElement("previewScoreData", true)
        serialDesc.addElement("automaticAdaptationData", true)
        descriptor = serialDesc
    }

    /**
     * The two nested serializers appear in nullable form to match the nullable properties.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer(),
        Boolean.serializer(),
        PreviewScoreDataSerializer.nullable,
        AutomaticAdaptationDataSerializer.nullable
    )

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: PieceInfo) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeStringElement(serialDesc, 0, value.title)
        output.encodeStringElement(serialDesc, 1, value.author)
        // This element is nullable but required, so null is still written and decoding can find
        // it.
        output.encodeNullableSerializableElement(serialDesc, 2, Int.serializer(), value.soloPart)
        output.encodeNullableSerializableElement(serialDesc, 3, Int.serializer(), value.tuning)
        output.encodeNullableSerializableElement(serialDesc, 4, Int.serializer(), value.internalTransposition)
        output.encodeStringElement(serialDesc, 5, value.version)
        output.encodeBooleanElement(serialDesc, 6, value.hasOtherVersions)
        // PreviewScoreDataSerializer handles the nested object; when the value is null and
        // defaults are wanted, the nullable form of the call encodes null.
        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.previewScoreData != null) output.encodeNullableSerializableElement(serialDesc, 7, PreviewScoreDataSerializer, value.previewScoreData)
        if (output.shouldEncodeElementDefault(serialDesc, 8) || value.automaticAdaptationData != null) output.encodeNullableSerializableElement(serialDesc, 8, AutomaticAdaptationDataSerializer, value.automaticAdaptationData)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): PieceInfo {
        val serialDesc = descriptor
        var title: String? = null
        var author: String? = null
        var soloPart: Int? = null
        var tuning: Int? = null
        var internalTransposition: Int? = null
        var version: String? = null
        // false is only a placeholder; the mask check rejects any input without hasOtherVersions.
        var hasOtherVersions = false
        var previewScoreData: PreviewScoreData? = null
        var automaticAdaptationData: AutomaticAdaptationData? = null
        // Bit n records that element n was read; nine elements fit easily in one Int.
        var bitMask1 = 0
        val input = decoder.beginStructure(serialDesc)
        var readAll = false
        var index = 0
        while (!readAll) {
            // The else branch rejects unknown element indexes rather than skipping them.
            index = input.decodeElementIndex(serialDesc)
            when(index) {
                -1 -> readAll = true
                0 -> {
                    title = input.decodeStringElement(serialDesc, 0)
                    bitMask1 = bitMask1 or 0b1
                }
                1 -> {
                    author = input.decodeStringElement(serialDesc, 1)
                    bitMask1 = bitMask1 or 0b10
                }
                2 -> {
                    soloPart = input.decodeNullableSerializableElement(serialDesc, 2, Int.serializer(), soloPart)
                    bitMask1 = bitMask1 or 0b100
                }
                3 -> {
                    tuning = input.decodeNullableSerializableElement(serialDesc, 3, Int.serializer(), tuning)
                    bitMask1 = bitMask1 or 0b1000
                }
                4 -> {
                    internalTransposition = input.decodeNullableSerializableElement(serialDesc, 4, Int.serializer(), internalTransposition)
                    bitMask1 = bitMask1 or 0b10000
                }
                5 -> {
                    version = input.decodeStringElement(serialDesc, 5)
                    bitMask1 = bitMask1 or 0b100000
                }
                6 -> {
                    hasOtherVersions = input.decodeBooleanElement(serialDesc, 6)
                    bitMask1 = bitMask1 or 0b1000000
                }
                7 -> {
                    previewScoreData = input.decodeNullableSerializableElement(serialDesc, 7, PreviewScoreDataSerializer, previewScoreData)
                    bitMask1 = bitMask1 or 0b10000000
                }
                8 -> {
                    // Bit 8 is set here but not checked below, because the element is optional.
                    automaticAdaptationData = input.decodeNullableSerializableElement(serialDesc, 8, AutomaticAdaptationDataSerializer, automaticAdaptationData)
                    bitMask1 = bitMask1 or 0b100000000
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // the first seven elements have no default, so all of them must have been read
        if ((bitMask1 and 0b1111111) != 0b1111111) throwMissingFieldException(bitMask1, 0b1111111, serialDesc)
        // Example: input missing only version has every bit set except bit 5, so the low seven
        // bits are 0b1011111, not 0b1111111, and version is reported missing. A present title,
        // author and version are what let the !! conversions below hold.
        return PieceInfo(
            title = title!!,
            author = author!!,
            soloPart = soloPart,
            tuning = tuning,
            internalTransposition = internalTransposition,
            version = version!!,
            hasOtherVersions = hasOtherVersions,
            previewScoreData = previewScoreData,
            automaticAdaptationData = automaticAdaptationData
        )
    }

    /**
     * PieceInfo has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
