/*
 * Converts AppleLoginParams to and from eleven snake_case keys with kotlinx.serialization.
 * access_token and firebase_id are required non-null strings, platform is an optional non-null
 * string, and the other eight are optional and nullable. deserialize records each key it reads as
 * bit 1 shl n for element n, then passes that mask to AppleLoginParams' secondary constructor. The
 * constructor checks the two required bits and gives absent keys their defaults. serialize always
 * writes the two required strings and writes every other key only when its value differs from the
 * default or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable

object AppleLoginParamsSerializer : GeneratedSerializer<AppleLoginParams> {
    /**
     * The false flag on access_token and firebase_id marks them required, and the other nine are
     * optional. The addElement order fixes indices 0 to 10. The bit masks, childSerializers and
     * both when blocks all depend on those indices.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.auth.AppleLoginParams", this, 11).apply {
        addElement("access_token", false)
        addElement("first_name", true)
        addElement("last_name", true)
        addElement("firebase_id", false)
        addElement("email", true)
        addElement("instrument_id", true)
        addElement("level_id", true)
        addElement("genre_preference", true)
        addElement("is_teacher", true)
        addElement("appsflyer_id", true)
        addElement("platform", true)
    }

    /**
     * Entries must follow descriptor order. The three unwrapped entries, at indices 0, 3 and 10,
     * are the non-null String fields; all others are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        val intSerializer = IntSerializer
        return arrayOf<KSerializer<*>>(
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            BooleanSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): AppleLoginParams {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var accessToken: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var firebaseId: String? = null
        var email: String? = null
        var instrumentId: Int? = null
        var levelId: Int? = null
        var genrePreference: Int? = null
        var isTeacher: Boolean? = null
        var appsflyerId: String? = null
        var platform: String? = null
        // Despite its name, this holds the presence mask, not an index. Element n sets bit 1 shl
        // n, so 1024 marks platform.
        var decodeElementIndex = 0

        // -1 breaks out of the loop, and an index outside 0..10 throws UnknownFieldException with that index.
        loop@ while (true) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> {
                    // access_token is read with decodeStringElement rather than the nullable path,
                    // matching its unwrapped StringSerializer in childSerializers.
                    accessToken = compositeDecoder.decodeStringElement(descriptor, 0)
                    decodeElementIndex = decodeElementIndex or 1
                }
                1 -> {
                    // For nullable elements the value so far is passed as the previous value. A
                    // key seen twice keeps the last decoded value, and its bit is simply set
                    // again.
                    firstName = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, firstName) as String?
                    decodeElementIndex = decodeElementIndex or 2
                }
                2 -> {
                    lastName = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, lastName) as String?
                    decodeElementIndex = decodeElementIndex or 4
                }
                3 -> {
                    firebaseId = compositeDecoder.decodeStringElement(descriptor, 3)
                    decodeElementIndex = decodeElementIndex or 8
                }
                4 -> {
                    email = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, email) as String?
                    decodeElementIndex = decodeElementIndex or 16
                }
                5 -> {
                    instrumentId = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, IntSerializer, instrumentId) as Int?
                    decodeElementIndex = decodeElementIndex or 32
                }
                6 -> {
                    levelId = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, IntSerializer, levelId) as Int?
                    decodeElementIndex = decodeElementIndex or 64
                }
                7 -> {
                    genrePreference = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, IntSerializer, genrePreference) as Int?
                    decodeElementIndex = decodeElementIndex or 128
                }
                8 -> {
                    isTeacher = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer, isTeacher) as Boolean?
                    decodeElementIndex = decodeElementIndex or 256
                }
                9 -> {
                    appsflyerId = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer, appsflyerId) as String?
                    decodeElementIndex = decodeElementIndex or 512
                }
                10 -> {
                    // platform is optional but non-null, so it is read as a plain string like the
                    // required keys. Only an absent key falls back to the default.
                    platform = compositeDecoder.decodeStringElement(descriptor, 10)
                    decodeElementIndex = decodeElementIndex or 1024
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // Example: keys access_token, firebase_id and email give mask 1 + 8 + 16 = 25. Since 25
        // and 9 is 9, construction succeeds, and platform, with bit 1024 unset, becomes "android".
        // With only firebase_id present the mask is 8, 8 and 9 is 8, and the constructor calls
        // throwMissingFieldException.
        return AppleLoginParams(
            decodeElementIndex,
            accessToken,
            firstName,
            lastName,
            firebaseId,
            email,
            instrumentId,
            levelId,
            genrePreference,
            isTeacher,
            appsflyerId,
            platform
        )
    }

    override fun serialize(encoder: Encoder, value: AppleLoginParams) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // access_token and firebase_id are required and non-null, so they are written with no
        // condition. All writes keep descriptor index order.
        output.encodeStringElement(descriptor, 0, value.accessToken)

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.firstName != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.firstName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.lastName != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.lastName)
        }

        output.encodeStringElement(descriptor, 3, value.firebaseId)

        if (output.shouldEncodeElementDefault(descriptor, 4) || value.email != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.email)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.instrumentId != null) {
            output.encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.instrumentId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.levelId != null) {
            output.encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.levelId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.genrePreference != null) {
            output.encodeNullableSerializableElement(descriptor, 7, IntSerializer, value.genrePreference)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.isTeacher != null) {
            output.encodeNullableSerializableElement(descriptor, 8, BooleanSerializer, value.isTeacher)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.appsflyerId != null) {
            output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.appsflyerId)
        }
        // platform is compared with "android", its constructor default. A default platform is
        // omitted unless shouldEncodeElementDefault holds, and decoding restores "android" when the key is
        // absent.
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.platform != "android") {
            output.encodeStringElement(descriptor, 10, value.platform)
        }

        // Closes the structure begun by beginStructure, and every element write must come before
        // it.
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // AppleLoginParams has no type parameters, so this array is empty.
        return EMPTY_SERIALIZER_ARRAY
    }
}
