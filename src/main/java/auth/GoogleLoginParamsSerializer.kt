/*
 * Reads and writes GoogleLoginParams as an eleven-element structure. The descriptor built in init
 * fixes each element's name, index and optionality. deserialize loops over whatever indices the
 * format reports, records each one as a bit in seen, and hands the raw values plus the mask to the
 * bitmask constructor, which enforces required fields and fills defaults. serialize always writes
 * the two required strings and writes the others only when they differ from their defaults or the
 * encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object GoogleLoginParamsSerializer : GeneratedSerializer<GoogleLoginParams> {
  override val descriptor: SerialDescriptor
  /**
   * The descriptor gets this serializer and an element count of 11, which equals the number of
   * addElement calls below.
   */
  init {
    val builder: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.auth.GoogleLoginParams", this, 11)
    // The second argument marks an element optional; only code and firebase_id pass false, the
    // same two elements covered by the mask 17 checked in the constructor.
    builder.addElement("code", false)
    builder.addElement("email", true)
    builder.addElement("first_name", true)
    builder.addElement("last_name", true)
    builder.addElement("firebase_id", false)
    builder.addElement("instrument_id", true)
    builder.addElement("level_id", true)
    builder.addElement("genre_preference", true)
    builder.addElement("is_teacher", true)
    builder.addElement("appsflyer_id", true)
    builder.addElement("platform", true)
    descriptor = builder
  }

  /**
   * Order follows element indices. Platform uses the plain string serializer because its type is
   * non-null with a default, not nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val string: StringSerializer = StringSerializer
    val int: IntSerializer = IntSerializer
    return arrayOf(string,
        string.nullable, string.nullable,
        string.nullable, string,
        int.nullable, int.nullable, int.nullable,
        BooleanSerializer.nullable, string.nullable,
        string)
  }

  override fun deserialize(decoder: Decoder): GoogleLoginParams {
    val desc: SerialDescriptor = descriptor
    val composite: CompositeDecoder = decoder.beginStructure(desc)
    // Bit i of seen is set once element i has been read; e.g. reading only code and firebase_id
    // leaves seen = 1 or 16 = 17.
    var seen: Int = 0
    var email: String? = null
    var appsflyerId: String? = null
    var platform: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var instrumentId: Int? = null
    var levelId: Int? = null
    var genrePreference: Int? = null
    var isTeacher: Boolean? = null
    var firebaseId: String? = null
    var serverAuthCode: String? = null
    var reading: Boolean = true
    while (reading) {
      // Indices arrive in whatever order the format reports them; -1 ends the structure, and any
      // index outside 0..10 throws UnknownFieldException.
      val index: Int = composite.decodeElementIndex(desc)
      when {
        index == (-1) -> {
          reading = false
        }

        index == 0 -> {
          serverAuthCode = composite.decodeStringElement(desc, 0)
          seen = (seen or 1)
        }

        index == 1 -> {
          // Nullable elements use decodeNullableSerializableElement, so an explicit null in the
          // input is accepted and still sets the seen bit, giving null just as absence would.
          email = composite.decodeNullableSerializableElement(desc, 1,
              StringSerializer, email)
          seen = (seen or 2)
        }

        index == 2 -> {
          firstName = composite.decodeNullableSerializableElement(desc, 2,
              StringSerializer, firstName)
          seen = (seen or 4)
        }

        index == 3 -> {
          lastName = composite.decodeNullableSerializableElement(desc, 3,
              StringSerializer, lastName)
          seen = (seen or 8)
        }

        index == 4 -> {
          firebaseId = composite.decodeStringElement(desc, 4)
          seen = (seen or 16)
        }

        index == 5 -> {
          instrumentId = composite.decodeNullableSerializableElement(desc, 5,
              IntSerializer, instrumentId)
          seen = (seen or 32)
        }

        index == 6 -> {
          levelId = composite.decodeNullableSerializableElement(desc, 6,
              IntSerializer, levelId)
          seen = (seen or 64)
        }

        index == 7 -> {
          genrePreference = composite.decodeNullableSerializableElement(desc, 7,
              IntSerializer, genrePreference)
          seen = (seen or 128)
        }

        index == 8 -> {
          isTeacher = composite.decodeNullableSerializableElement(desc, 8,
              BooleanSerializer, isTeacher)
          seen = (seen or 256)
        }

        index == 9 -> {
          appsflyerId = composite.decodeNullableSerializableElement(desc, 9,
              StringSerializer, appsflyerId)
          seen = (seen or 512)
        }

        index == 10 -> {
          // Platform is read with decodeStringElement rather than the nullable path, matching its
          // non-null type.
          platform = composite.decodeStringElement(desc, 10)
          seen = (seen or 1024)
        }

        else -> throw UnknownFieldException(index)
      }
    }
    // After endStructure, the constructor throws if a required bit is missing, or substitutes
    // defaults for clear optional bits.
    composite.endStructure(desc)
    return GoogleLoginParams(seen, serverAuthCode, email, firstName, lastName, firebaseId,
        instrumentId, levelId, genrePreference, isTeacher, appsflyerId, platform)
  }

  override fun serialize(encoder: Encoder, value: GoogleLoginParams) {
    val desc: SerialDescriptor = descriptor
    val composite: CompositeEncoder = encoder.beginStructure(desc)
    // code here and firebase_id at index 4 are written unconditionally, with no default check.
    composite.encodeStringElement(desc, 0, value.serverAuthCode)
    // shouldEncodeElementDefault reports whether the format wants default values written.
    // Otherwise a null field is skipped, and decoding restores it as null because its bit stays
    // clear.
    val encodeEmail: Boolean = composite.shouldEncodeElementDefault(desc, 1)
    if (encodeEmail || value.email != null) {
      composite.encodeNullableSerializableElement(desc, 1, StringSerializer,
          value.email)
    }
    val encodeFirstName: Boolean = composite.shouldEncodeElementDefault(desc, 2)
    if (encodeFirstName || value.firstName != null) {
      composite.encodeNullableSerializableElement(desc, 2, StringSerializer,
          value.firstName)
    }
    val encodeLastName: Boolean = composite.shouldEncodeElementDefault(desc, 3)
    if (encodeLastName || value.lastName != null) {
      composite.encodeNullableSerializableElement(desc, 3, StringSerializer,
          value.lastName)
    }
    composite.encodeStringElement(desc, 4, value.firebaseId)
    val encodeInstrumentId: Boolean = composite.shouldEncodeElementDefault(desc, 5)
    if (encodeInstrumentId || value.instrumentId != null) {
      composite.encodeNullableSerializableElement(desc, 5, IntSerializer,
          value.instrumentId)
    }
    val encodeLevelId: Boolean = composite.shouldEncodeElementDefault(desc, 6)
    if (encodeLevelId || value.levelId != null) {
      composite.encodeNullableSerializableElement(desc, 6, IntSerializer,
          value.levelId)
    }
    val encodeGenrePreference: Boolean = composite.shouldEncodeElementDefault(desc, 7)
    if (encodeGenrePreference || value.genrePreference != null) {
      composite.encodeNullableSerializableElement(desc, 7, IntSerializer,
          value.genrePreference)
    }
    val encodeIsTeacher: Boolean = composite.shouldEncodeElementDefault(desc, 8)
    if (encodeIsTeacher || value.isTeacher != null) {
      composite.encodeNullableSerializableElement(desc, 8, BooleanSerializer,
          value.isTeacher)
    }
    val encodeAppsflyerId: Boolean = composite.shouldEncodeElementDefault(desc, 9)
    if (encodeAppsflyerId || value.appsflyerId != null) {
      composite.encodeNullableSerializableElement(desc, 9, StringSerializer,
          value.appsflyerId)
    }
    val encodePlatform: Boolean = composite.shouldEncodeElementDefault(desc, 10)
    // Platform is omitted when it equals "android", and the constructor puts "android" back when
    // bit 0x400 is clear, so the value survives a round trip; e.g. "ios" is always written.
    if (encodePlatform || value.platform != "android") {
      composite.encodeStringElement(desc, 10, value.platform)
    }
    composite.endStructure(desc)
  }

  /**
   * The class has no type parameters, so this array is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
