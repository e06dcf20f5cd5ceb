/*
 * Hand-written kotlinx serializer for Onboarding, a structure with the single element title.
 * deserialize reads elements until the decoder reports none are left, rejects any unknown index,
 * and requires title to be present. serialize always writes the title as a plain string at index
 * 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object OnboardingSerializer : GeneratedSerializer<Onboarding> {
    override val descriptor: SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        "com.velratix.metronaut.core.model.Onboarding",
        OnboardingSerializer,
        1
    ) {
        init {
            // Because title is non-optional here, the constructor default never applies when
            // decoding; a missing title throws instead.
            addElement("title", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): Onboarding {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // Null is only a placeholder until element 0 arrives; the seen check guarantees title is
        // set before the !! below.
        var title: String? = null
        var seen = 0
        var run = true
        while (run) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> run = false
                0 -> {
                    title = beginStructure.decodeStringElement(descriptor, 0)
                    // With a single element, seen can only be 0 or 1, so assigning it directly is
                    // enough.
                    seen = 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // The title is required
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return Onboarding(
            title!!
        )
    }

    override fun serialize(encoder: Encoder, value: Onboarding) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.title)
        beginStructure.endStructure(descriptor)
    }
}
