/*
 * Serializes RoomSyncable through kotlinx.serialization's internal GeneratedSerializer API; the
 * file-level suppression permits referencing those library-internal classes. The descriptor fixes
 * four optional elements at indexes 0 to 3. childSerializers, deserialize and serialize all
 * address elements by those same indexes, so their order must stay in step. Decoding supplies
 * defaults for absent elements, and encoding omits elements equal to their default unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.sync

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RoomSyncableSerializer : GeneratedSerializer<RoomSyncable> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "com.velratix.metronaut.core.model.sync.RoomSyncable",
    generatedSerializer = this,
    elementsCount = 4,
  ).also {
    // Every element is optional, so input missing any of them still decodes; the order of these
    // calls defines indexes 0 to 3.
    it.addElement(name = "needCreate", isOptional = true)
    it.addElement(name = "needUpdate", isOptional = true)
    it.addElement(name = "needDelete", isOptional = true)
    it.addElement(name = "dateLastServerUpdate", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      BooleanSerializer,
      BooleanSerializer,
      BooleanSerializer,
      DoubleSerializer.nullable,
    )
  }

  override fun deserialize(decoder: Decoder): RoomSyncable {
    // Bit mask of the elements actually seen: 0x1 for needCreate, 0x2 for needUpdate, 0x4 for
    // needDelete, 0x8 for dateLastServerUpdate.
    var localFlags = 0
    var needCreate = false
    var needUpdate = false
    var needDelete = false
    var dateLastServerUpdate: Double? = null

    val structureDecoder = decoder.beginStructure(descriptor)
    var keepPlaying = true
    while (keepPlaying) {
      // Reads element indexes in whatever order the input gives until DECODE_DONE. A repeated key
      // overwrites the earlier value, and any index outside 0 to 3 throws UnknownFieldException.
      when (val index = structureDecoder.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> keepPlaying = false

        0 -> {
          needCreate = structureDecoder.decodeBooleanElement(descriptor, 0)
          localFlags = localFlags or 0x1
        }

        1 -> {
          needUpdate = structureDecoder.decodeBooleanElement(descriptor, 1)
          localFlags = localFlags or 0x2
        }

        2 -> {
          needDelete = structureDecoder.decodeBooleanElement(descriptor, 2)
          localFlags = localFlags or 0x4
        }

        3 -> {
          // The previously decoded value is passed in as the old value. An explicit null is stored
          // and still marks the element as seen.
          dateLastServerUpdate = structureDecoder.decodeNullableSerializableElement(
            descriptor,
            3,
            DoubleSerializer,
            dateLastServerUpdate,
          )
          localFlags = localFlags or 0x8
        }

        else -> throw UnknownFieldException(index)
      }
    }
    // Closes the structure after the loop so the decoder can finish consuming the object.
    structureDecoder.endStructure(descriptor)
    // Each unseen element falls back to its default. For example, input carrying only
    // needUpdate=true leaves localFlags at 0x2 and yields needCreate=false, needUpdate=true,
    // needDelete=false and dateLastServerUpdate=null.
    return RoomSyncable().apply {
      this.needCreate = if (localFlags and 0x1 == 0) false else needCreate
      this.needUpdate = if (localFlags and 0x2 == 0) false else needUpdate
      this.needDelete = if (localFlags and 0x4 == 0) false else needDelete
      this.dateLastServerUpdate = if (localFlags and 0x8 == 0) null else dateLastServerUpdate
    }
  }

  override fun serialize(encoder: Encoder, value: RoomSyncable) {
    val structureEncoder = encoder.beginStructure(descriptor)
    // An element is written when the format requests defaults or the value differs from its
    // default. With defaults off, RoomSyncable() writes no elements, and an instance with
    // needDelete=true writes only that key.
    if (structureEncoder.shouldEncodeElementDefault(descriptor, 0) || value.needCreate) {
      structureEncoder.encodeBooleanElement(descriptor, 0, value.needCreate)
    }
    if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || value.needUpdate) {
      structureEncoder.encodeBooleanElement(descriptor, 1, value.needUpdate)
    }
    if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || value.needDelete) {
      structureEncoder.encodeBooleanElement(descriptor, 2, value.needDelete)
    }
    if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.dateLastServerUpdate != null) {
      structureEncoder.encodeNullableSerializableElement(
        descriptor,
        3,
        DoubleSerializer,
        value.dateLastServerUpdate
      )
    }
    structureEncoder.endStructure(descriptor)
  }

  /**
   * Empty because RoomSyncable has no type parameters.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
