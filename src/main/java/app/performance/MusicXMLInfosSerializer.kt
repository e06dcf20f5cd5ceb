/*
 * Writes and reads MusicXMLInfos as a three-element structure described by the descriptor built at
 * init. Unlike the other serializers here, it marks every element required. So
 * instrumentTransposition and measureNumber must appear in the input even when their value is
 * null, and serialize always writes all three. deserialize takes the elements in any order, marks
 * each one in a bit mask and rejects input that lacks any of them. The clef list serializer comes
 * from MusicXMLInfos.serializers at index 0, which must match the order of the addElement calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.performance

import app.score.Clef
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
object MusicXMLInfosSerializer : kotlinx.serialization.internal.GeneratedSerializer<MusicXMLInfos> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
    init {
        val serialDesc = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.performance.model.MusicXMLInfos", this, 3)
        serialDesc.addElement("scoreClefs", false)
        serialDesc.addElement("instrumentTransposition", false)
        serialDesc.addElement("measureNumber", false)
        descriptor = serialDesc
    }

    /**
     * The descriptor takes its element descriptors from this array, so its order must follow the
     * addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        MusicXMLInfos.serializers[0] as KSerializer<List<Clef>>,
        Int.serializer().nullable,
        Int.serializer().nullable
    )

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: MusicXMLInfos) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeSerializableElement(serialDesc, 0, MusicXMLInfos.serializers[0] as KSerializer<List<Clef>>, value.scoreClefs)
        // Nulls are written explicitly because the descriptor gives these elements no optional
        // flag.
        output.encodeNullableSerializableElement(serialDesc, 1, Int.serializer(), value.instrumentTransposition)
        output.encodeNullableSerializableElement(serialDesc, 2, Int.serializer(), value.measureNumber)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): MusicXMLInfos {
        val serialDesc = descriptor
        var scoreClefs: List<Clef>? = null
        var bitMask1 = 0
        var instrumentTransposition: Int? = null
        var measureNumber: Int? = null
        val input = decoder.beginStructure(serialDesc)
        var readAll = false
        var index = 0
        while (!readAll) {
            // The input may hold the elements in an order other than index order, so each branch
            // below reads by index, not by position.
            index = input.decodeElementIndex(serialDesc)
            when(index) {
                -1 -> readAll = true
                0 -> {
                    scoreClefs = input.decodeSerializableElement(serialDesc, 0, MusicXMLInfos.serializers[0] as KSerializer<List<Clef>>, scoreClefs)
                    bitMask1 = bitMask1 or 0b1
                }
                1 -> {
                    instrumentTransposition = input.decodeNullableSerializableElement(serialDesc, 1, Int.serializer(), instrumentTransposition)
                    bitMask1 = bitMask1 or 0b10
                }
                2 -> {
                    measureNumber = input.decodeNullableSerializableElement(serialDesc, 2, Int.serializer(), measureNumber)
                    bitMask1 = bitMask1 or 0b100
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // every element is required
        if ((bitMask1 and 0b111) != 0b111) throwMissingFieldException(bitMask1, 0b111, serialDesc)
        // Example: input with only scoreClefs and measureNumber gives mask 0b101. Since 0b101 and
        // 0b111 is 0b101, not 0b111, the missing instrumentTransposition is reported and this
        // return is never reached.
        return MusicXMLInfos(
            scoreClefs = scoreClefs!!,
            instrumentTransposition = instrumentTransposition,
            measureNumber = measureNumber
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
