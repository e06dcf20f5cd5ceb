/*
 * Converts UserPreferences to and from kotlinx.serialization formats as a five-element structure
 * in which every element is optional and nullable. Indices 1 to 3 take their serializers from
 * UserPreferences.serializers, so that array must hold non-null entries at those positions, while
 * indices 0 and 4 use IntSerializer directly. Encoding writes only non-null values unless the
 * format asks for defaults. Decoding leaves any absent element null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.model.user

import app.model.CountdownMode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UserPreferencesSerializer : GeneratedSerializer<UserPreferences> {
  /**
   * The count of 5 must equal the number of addElement calls. The true flag marks each element
   * optional, so a decoder may skip any of them.
   */
  override val descriptor: SerialDescriptor =
          PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.user.UserPreferences", this, 5).apply {
    addElement("instrumentId", true)
    addElement("level", true)
    addElement("genre", true)
    addElement("countdownMode", true)
    addElement("tuningFrequency", true)
  }

  /**
   * The entries are listed in descriptor index order and wrapped with nullable to match the
   * nullable properties.
   */
  @Suppress("UNCHECKED_CAST")
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
          IntSerializer.nullable,
          (UserPreferences.serializers[1] as KSerializer<Any>).nullable,
          (UserPreferences.serializers[2] as KSerializer<Any>).nullable,
          (UserPreferences.serializers[3] as KSerializer<Any>).nullable,
          IntSerializer.nullable)

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, obj: UserPreferences) {
    val output = encoder.beginStructure(descriptor)
    // shouldEncodeElementDefault lets a format that encodes defaults write nulls as well.
    // Otherwise a null element is left out, so a UserPreferences whose fields are all null encodes
    // as an empty structure.
    if (output.shouldEncodeElementDefault(descriptor, 0) || obj.instrumentId != null) {
      output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, obj.instrumentId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || obj.level != null) {
      output.encodeNullableSerializableElement(descriptor, 1, UserPreferences.serializers[1] as KSerializer<LogLevel>, obj.level)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || obj.genre != null) {
      output.encodeNullableSerializableElement(descriptor, 2, UserPreferences.serializers[2] as KSerializer<Credentials>, obj.genre)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || obj.countdownMode != null) {
      output.encodeNullableSerializableElement(descriptor, 3, UserPreferences.serializers[3] as KSerializer<CountdownMode>, obj.countdownMode)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || obj.tuningFrequency != null) {
      output.encodeNullableSerializableElement(descriptor, 4, IntSerializer, obj.tuningFrequency)
    }
    output.endStructure(descriptor)
  }

  /**
   * Reads element indices until DECODE_DONE, in whatever order the input gives them, and throws
   * UnknownFieldException for any index outside 0 to 4.
   */
  override fun deserialize(decoder: Decoder): UserPreferences {
    val input = decoder.beginStructure(descriptor);
    var isMutable_instrumentId_6 = false
    var isMutable_level_7 = false
    var isMutable_genre_8 = false
    var isMutable_countdownMode_9 = false
    var isMutable_tuningFrequency_10 = false

    // Bit i of seen0 is set when element i is read. For example, reading level and tuningFrequency
    // gives 0x2 or 0x10 = 0x12.
    var seen0 = 0;
    var local_instrumentId: Int? = null
    var local_level: LogLevel? = null
    var local_genre: Credentials? = null
    var local_countdownMode: CountdownMode? = null
    var local_tuningFrequency: Int? = null

    loop@
    while (true) {
      val index = input.decodeElementIndex(descriptor);
      when (index) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // If instrumentId appears a second time, its isMutable flag is already set, so the
          // earlier value goes in as the previous value. On the first read, null goes in.
          local_instrumentId = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, if (isMutable_instrumentId_6) local_instrumentId else null);
          seen0 = seen0 or 0x1;
          isMutable_instrumentId_6 = true;
        }
        1 -> {
          // The array holds untyped entries, so the serializer is cast to a star type and the
          // result is cast back. The !! fails at once if the entry is null.
          local_level = input.decodeNullableSerializableElement(descriptor, 1, UserPreferences.serializers[1]!! as KSerializer<*>, if (isMutable_level_7) local_level else null) as LogLevel?;
          seen0 = seen0 or 0x2;
          isMutable_level_7 = true;
        }
        2 -> {
          local_genre = input.decodeNullableSerializableElement(descriptor, 2, UserPreferences.serializers[2]!! as KSerializer<*>, if (isMutable_genre_8) local_genre else null) as Credentials?;
          seen0 = seen0 or 0x4;
          isMutable_genre_8 = true;
        }
        3 -> {
          local_countdownMode = input.decodeNullableSerializableElement(descriptor, 3, UserPreferences.serializers[3]!! as KSerializer<*>, if (isMutable_countdownMode_9) local_countdownMode else null) as CountdownMode?;
          seen0 = seen0 or 0x8;
          isMutable_countdownMode_9 = true;
        }
        4 -> {
          local_tuningFrequency = input.decodeNullableSerializableElement(descriptor, 4, IntSerializer, if (isMutable_tuningFrequency_10) local_tuningFrequency else null);
          seen0 = seen0 or 0x10;
          isMutable_tuningFrequency_10 = true;
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)

    // Absent elements are passed as explicit nulls, so the UserPreferences constructor defaults
    // never apply here.
    return UserPreferences(
            instrumentId = local_instrumentId,
            level = local_level,
            genre = local_genre,
            countdownMode = local_countdownMode,
            tuningFrequency = local_tuningFrequency)
  }

  /**
   * This is empty because UserPreferences takes no type parameters.
   */
  override fun typeParametersSerializers() = EMPTY_SERIALIZER_ARRAY
}
