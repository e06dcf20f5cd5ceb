/*
 * Reads and writes PatchUserErrorInfo as a four-element structure of strings. deserialize records
 * each decoded index as a bit in seen and passes everything to the bitmask constructor, which
 * throws unless all four bits are set. serialize writes the four strings in index order with no
 * default checks.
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
import kotlinx.serialization.internal.StringSerializer

public object PatchUserErrorInfoSerializer : GeneratedSerializer<PatchUserErrorInfo> {
  override val descriptor: SerialDescriptor

  init {
    val builder: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.auth.PatchUserErrorInfo", this, 4)
    // All four elements are added as non-optional, at indices 0 through 3 in this order, matching
    // the four-bit mask 15 in the constructor.
    builder.addElement("key", false)
    builder.addElement("message", false)
    builder.addElement("internalMessage", false)
    builder.addElement("field", false)
    descriptor = builder
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val string: StringSerializer = StringSerializer
    return arrayOf(string, string,
        string, string)
  }

  override fun deserialize(decoder: Decoder): PatchUserErrorInfo {
    val desc: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(desc)
    var seen: Int = 0
    var key: String? = null
    var message: String? = null
    var internalMessage: String? = null
    var field: String? = null
    var reading: Boolean = true
    while (reading) {
      // Indices come in the order the format reports them; -1 ends the loop, and anything outside
      // 0..3 throws UnknownFieldException.
      val index: Int = composite.decodeElementIndex(desc)
      when {
        index == (-1) -> {
          reading = false
        }

        index == 0 -> {
          key = composite.decodeStringElement(desc, 0)
          // e.g. key sets bit 1 and field (index 3) sets bit 8; all four together give 15.
          seen = (seen or 1)
        }

        index == 1 -> {
          message = composite.decodeStringElement(desc, 1)
          seen = (seen or 2)
        }

        index == 2 -> {
          internalMessage = composite.decodeStringElement(desc, 2)
          seen = (seen or 4)
        }

        index == 3 -> {
          field = composite.decodeStringElement(desc, 3)
          seen = (seen or 8)
        }

        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(desc)
    // Elements that never appeared arrive here as null, and the constructor reports them through
    // throwMissingFieldException.
    return PatchUserErrorInfo(seen, key, message, internalMessage, field)
  }

  override fun serialize(encoder: Encoder, value: PatchUserErrorInfo) {
    val desc: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(desc)
    // Every element is required, so none is skipped or checked against a default.
    composite.encodeStringElement(desc, 0, value.key)
    composite.encodeStringElement(desc, 1, value.message)
    composite.encodeStringElement(desc, 2, value.internalMessage)
    composite.encodeStringElement(desc, 3, value.field)
    composite.endStructure(desc)
  }

  /**
   * No type parameters, so the array is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
