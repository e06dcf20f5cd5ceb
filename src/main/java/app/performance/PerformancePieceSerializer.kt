/*
 * Writes and reads PerformancePiece as a two-element structure: a required integer pieceId and an
 * optional, nullable accompanimentId. serialize writes pieceId as a plain int and leaves out a
 * null accompanimentId unless the format asks for defaults. deserialize reads the elements in the
 * order the decoder gives them, tracks which ones it has seen in a bit mask and fails when pieceId
 * never appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.performance

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

object PerformancePieceSerializer : kotlinx.serialization.internal.GeneratedSerializer<PerformancePiece> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
    init {
        val serialDesc = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.performance.model.PerformancePiece", this, 2)
        serialDesc.addElement("pieceId", false)
        serialDesc.addElement("accompanimentId", true)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf(Int.serializer(), Int.serializer().nullable)

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: PerformancePiece) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeIntElement(serialDesc, 0, value.pieceId)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.accompanimentId != null) output.encodeNullableSerializableElement(serialDesc, 1, Int.serializer(), value.accompanimentId)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): PerformancePiece {
        val serialDesc = descriptor
        // 0 is only a placeholder: the mask check below rejects any input where pieceId was never
        // read, so this value never reaches the result.
        var pieceId = 0
        var bitMask1 = 0
        // Stays null when the input has no accompanimentId, because that element is optional.
        var accompanimentId: Int? = null
        val input = decoder.beginStructure(serialDesc)
        var readAll = false
        var index = 0
        while (!readAll) {
            index = input.decodeElementIndex(serialDesc)
            // -1 ends the loop; any index above 1 names no element and is rejected.
            when(index) {
                -1 -> readAll = true
                0 -> {
                    pieceId = input.decodeIntElement(serialDesc, 0)
                    bitMask1 = bitMask1 or 0b1
                }
                1 -> {
                    accompanimentId = input.decodeNullableSerializableElement(serialDesc, 1, Int.serializer(), accompanimentId)
                    bitMask1 = bitMask1 or 0b10
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // pieceId has no default, so it must have been read
        if ((bitMask1 and 0b1) != 0b1) throwMissingFieldException(bitMask1, 0b1, serialDesc)
        // Example: input with only accompanimentId gives mask 0b10. Since 0b10 and 0b1 is 0, an
        // exception is thrown and this return is skipped.
        return PerformancePiece(
            pieceId = pieceId,
            accompanimentId = accompanimentId
        )
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
