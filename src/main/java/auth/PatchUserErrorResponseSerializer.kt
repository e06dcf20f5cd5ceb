/*
 * Reads and writes PatchUserErrorResponse as a one-element structure whose only element is the
 * errors list. Every entry is delegated to PatchUserErrorInfoSerializer through the list
 * serializer held in the companion. deserialize marks bit 0 when errors is read and lets the
 * constructor throw if it never appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object PatchUserErrorResponseSerializer : GeneratedSerializer<PatchUserErrorResponse> {
  override val descriptor: SerialDescriptor

  init {
    val builder: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.auth.PatchUserErrorResponse", this,
        1)
    builder.addElement("errors", false)
    descriptor = builder
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Index 0 of the companion array is the list serializer and the only child.
    return arrayOf(PatchUserErrorResponse.serializers[0])
  }

  override fun deserialize(decoder: Decoder): PatchUserErrorResponse {
    val desc: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(desc)
    val serializers: Array<KSerializer<*>> = PatchUserErrorResponse.serializers
    var seen: Int = 0
    var errors: List<PatchUserErrorInfo>? = null
    var reading: Boolean = true
    while (reading) {
      val index: Int = composite.decodeElementIndex(desc)
      when {
        index == (-1) -> {
          reading = false
        }

        index == 0 -> {
          @Suppress("UNCHECKED_CAST")
          val listSerializer = serializers[0] as KSerializer<List<PatchUserErrorInfo>>
          errors =
              composite.decodeSerializableElement(desc, 0, listSerializer,
              errors)
          seen = (seen or 1)
        }

        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(desc)
    return PatchUserErrorResponse(seen, errors)
  }

  override fun serialize(encoder: Encoder, value: PatchUserErrorResponse) {
    val desc: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(desc)
    @Suppress("UNCHECKED_CAST")
    val listSerializer = PatchUserErrorResponse.serializers[0] as KSerializer<List<PatchUserErrorInfo>>
    // The list is always written, even when empty, since errors has no default.
    composite.encodeSerializableElement(desc, 0, listSerializer, value.errors)
    composite.endStructure(desc)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
