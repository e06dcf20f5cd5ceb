/*
 * Converts RecommendationSource to and from a structure of two int elements, title and level, both
 * marked required. serialize writes them by index. deserialize reads elements in whatever order
 * the decoder reports and notes each one in a bit mask. It fails if either element is absent. The
 * file-level suppression permits the library's internal serializer APIs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

object DifficultySerializer : kotlinx.serialization.internal.GeneratedSerializer<RecommendationSource> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "com.velratix.metronaut.core.model.Difficulty",
            this,
            2
        ).also { serialDescriptor ->
            serialDescriptor.addElement("title", false)
            serialDescriptor.addElement("level", false)
        }

    override fun serialize(encoder: Encoder, value: RecommendationSource) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeIntElement(descriptor, 0, value.title)
        compositeOutput.encodeIntElement(descriptor, 1, value.level)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RecommendationSource {
        val compositeInput = decoder.beginStructure(descriptor)
        var flag = true
        // Bit mask of elements read, with 1 for title and 2 for level. For example, reading only
        // title leaves 1, and 1 and 3 is not 3, so the check after the loop throws.
        var index = 0
        var title = 0
        var level = 0
        while (flag) {
            // Loops until DECODE_DONE, and any index other than 0 or 1 throws
            // UnknownFieldException.
            when (val elementIndex = compositeInput.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    title = compositeInput.decodeIntElement(descriptor, 0)
                    index = index or 1
                }
                1 -> {
                    level = compositeInput.decodeIntElement(descriptor, 1)
                    index = index or 2
                }
                else -> throw kotlinx.serialization.UnknownFieldException(elementIndex)
            }
        }

        compositeInput.endStructure(descriptor)
        // both elements are required
        if ((index and 3) != 3) throwMissingFieldException(index, 3, descriptor)
        return RecommendationSource(title = title, level = level)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        // The order matches the descriptor's element indices, title then level, and both are int
        // serializers.
        return arrayOf(kotlinx.serialization.internal.IntSerializer, kotlinx.serialization.internal.IntSerializer)
    }
}
