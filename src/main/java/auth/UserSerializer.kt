/*
 * Hand-written kotlinx.serialization serializer for User with nineteen optional elements, whose
 * indices 0 to 18 follow the User constructor order. The descriptor lists each wire name with a
 * nullable descriptor. serialize walks the properties in the same order and writes each one that
 * is non-null, or that the encoder asks to keep as a default. deserialize stores values in local
 * variables by index until the decoder reports the end, then builds User positionally. The
 * descriptor indices, both methods and the constructor call must stay in step, since a mismatch
 * moves a value into the wrong property without any error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import app.model.user.UserStatus
import app.model.user.UserSubscription
import app.model.user.UserSubscriptionSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/**
 * Declared as an object, so one stateless instance serves every User encode and decode.
 */
@OptIn(InternalSerializationApi::class)
object UserSerializer : KSerializer<User> {

    /**
     * Each element() call takes the next index, so email is 0 and status is 18; the indices used
     * in serialize and deserialize depend on this order.
     */
    override val descriptor = buildClassSerialDescriptor("com.velratix.metronaut.core.network.auth.AuthResponse.User") {
        // isOptional lets the key be missing from input, which matches the null default on every
        // User property.
        element(
            elementName = "email",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        element(
            elementName = "first_name",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        element(
            elementName = "last_name",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        element(
            elementName = "nickname",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        element(
            elementName = "username",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        element(
            elementName = "avatar",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        element(
            elementName = "country_code",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        // The nullable Int descriptor has to agree with the Int.serializer() used for index 7 in
        // both methods.
        element(
            elementName = "daily_performance_done",
            descriptor = serialDescriptor<Int?>(),
            isOptional = true,
        )
        element(
            elementName = "date_joined",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        element(
            elementName = "firebase_id",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        element(
            elementName = "firebase_jwt",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        element(
            elementName = "instrument_id",
            descriptor = serialDescriptor<Int?>(),
            isOptional = true,
        )
        element(
            elementName = "level_id",
            descriptor = serialDescriptor<Int?>(),
            isOptional = true,
        )
        element(
            elementName = "genre_preference",
            descriptor = serialDescriptor<Int?>(),
            isOptional = true,
        )
        element(
            elementName = "is_teacher",
            descriptor = serialDescriptor<Boolean?>(),
            isOptional = true,
        )
        // Describes a list of strings; the matching serializer at index 15 is
        // ListSerializer(String.serializer()).
        element(
            elementName = "login_methods",
            descriptor = serialDescriptor<List<String>?>(),
            isOptional = true,
        )
        element(
            elementName = "phone_number",
            descriptor = serialDescriptor<String?>(),
            isOptional = true,
        )
        // Taken from UserSubscriptionSerializer made nullable, the same serializer that encodes
        // and decodes index 17, so the descriptor and the serializer agree.
        element(
            elementName = "subscription",
            descriptor = UserSubscriptionSerializer.nullable.descriptor,
            isOptional = true,
        )
        // Looks up the serializer registered for UserStatus by type, the same one
        // serializer<UserStatus>() finds for index 18.
        element(
            elementName = "status",
            descriptor = serialDescriptor<UserStatus?>(),
            isOptional = true,
        )
    }

    /**
     * Each property is written under the index the descriptor gives its wire name, in ascending
     * order.
     */
    override fun serialize(encoder: Encoder, value: User) {
        val composite = encoder.beginStructure(descriptor)
        // Null fields are written only when defaults are to be encoded
        value.run {
            // A property is written when it is non-null or when shouldEncodeElementDefault is true
            // for its index; with a Json lacking encodeDefaults, User(nickname = "x") writes only
            // nickname, while with encodeDefaults the other eighteen keys also appear as null.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || email != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), email)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || firstName != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), firstName)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || lastName != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), lastName)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || nickname != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), nickname)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 4) || username != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), username)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 5) || avatar != null) {
                composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), avatar)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 6) || countryCode != null) {
                composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), countryCode)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 7) || dailyPerformanceDone != null) {
                composite.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), dailyPerformanceDone)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 8) || dateJoined != null) {
                composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), dateJoined)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 9) || firebaseId != null) {
                composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), firebaseId)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 10) || firebaseJwt != null) {
                composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), firebaseJwt)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 11) || instrumentId != null) {
                composite.encodeNullableSerializableElement(descriptor, 11, Int.serializer(), instrumentId)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 12) || levelId != null) {
                composite.encodeNullableSerializableElement(descriptor, 12, Int.serializer(), levelId)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 13) || genrePreference != null) {
                composite.encodeNullableSerializableElement(descriptor, 13, Int.serializer(), genrePreference)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 14) || isTeacher != null) {
                composite.encodeNullableSerializableElement(descriptor, 14, Boolean.serializer(), isTeacher)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 15) || loginMethods != null) {
                // A new ListSerializer is built on each call; its element type must match the list
                // descriptor at index 15.
                composite.encodeNullableSerializableElement(descriptor, 15, ListSerializer(String.serializer()), loginMethods)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 16) || phoneNumber != null) {
                composite.encodeNullableSerializableElement(descriptor, 16, String.serializer(), phoneNumber)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 17) || subscription != null) {
                // encodeNullableSerializableElement handles null itself, so the plain
                // UserSubscriptionSerializer is passed here.
                composite.encodeNullableSerializableElement(descriptor, 17, UserSubscriptionSerializer, subscription)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 18) || status != null) {
                // serializer<UserStatus>() is a reified lookup that runs on each write.
                composite.encodeNullableSerializableElement(descriptor, 18, serializer<UserStatus>(), status)
            }
        }
        // Closes the object opened by beginStructure and must run after the last element is
        // written.
        composite.endStructure(descriptor)
    }

    /**
     * Keys may arrive in any order and in any subset. Input holding only nickname and level_id
     * yields indices 3, 12 and then -1, which gives a User with nickname and levelId set and the
     * other seventeen properties null.
     */
    override fun deserialize(decoder: Decoder): User {
        // Every local starts at null, which is also each property's default, so missing keys need
        // no tracking and there is no seen mask as in AuthResponseSerializer.
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var nickname: String? = null
        var username: String? = null
        var avatar: String? = null
        var countryCode: String? = null
        var dailyPerformanceDone: Int? = null
        var dateJoined: String? = null
        var firebaseId: String? = null
        var firebaseJwt: String? = null
        var instrumentId: Int? = null
        var levelId: Int? = null
        var genrePreference: Int? = null
        var isTeacher: Boolean? = null
        var loginMethods: List<String>? = null
        var phoneNumber: String? = null
        var subscription: UserSubscription? = null
        var status: UserStatus? = null

        // The loop below must read until -1 before endStructure is called.
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // -1 means no more elements; any index outside 0 to 18 is rejected with
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                // The current local is passed as the previous value; a key that appears twice is
                // replaced by its later value.
                0 -> email = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), email)
                1 -> firstName = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), firstName)
                2 -> lastName = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), lastName)
                3 -> nickname = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), nickname)
                4 -> username = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), username)
                5 -> avatar = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), avatar)
                6 -> countryCode = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), countryCode)
                // Numeric keys are read through Int.serializer(), so a value that is not an
                // integer makes the decoder throw instead of storing anything.
                7 -> dailyPerformanceDone = composite.decodeNullableSerializableElement(descriptor, index, Int.serializer(), dailyPerformanceDone)
                8 -> dateJoined = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), dateJoined)
                9 -> firebaseId = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), firebaseId)
                10 -> firebaseJwt = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), firebaseJwt)
                11 -> instrumentId = composite.decodeNullableSerializableElement(descriptor, index, Int.serializer(), instrumentId)
                12 -> levelId = composite.decodeNullableSerializableElement(descriptor, index, Int.serializer(), levelId)
                13 -> genrePreference = composite.decodeNullableSerializableElement(descriptor, index, Int.serializer(), genrePreference)
                14 -> isTeacher = composite.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(), isTeacher)
                // A new ListSerializer is built for each decoded key, matching the one serialize
                // uses.
                15 -> loginMethods = composite.decodeNullableSerializableElement(descriptor, index, ListSerializer(String.serializer()), loginMethods)
                16 -> phoneNumber = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), phoneNumber)
                // A JSON null is handled by decodeNullableSerializableElement before
                // UserSubscriptionSerializer would run.
                17 -> subscription = composite.decodeNullableSerializableElement(descriptor, index, UserSubscriptionSerializer, subscription)
                18 -> status = composite.decodeNullableSerializableElement(descriptor, index, serializer<UserStatus>(), status)
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // Lets the decoder finish the object after the loop has consumed every element.
        composite.endStructure(descriptor)

        // Arguments are positional, so their order must match the User constructor; swapping two
        // String locals would still compile but assign the wrong values.
        return User(
            email,
            firstName,
            lastName,
            nickname,
            username,
            avatar,
            countryCode,
            dailyPerformanceDone,
            dateJoined,
            firebaseId,
            firebaseJwt,
            instrumentId,
            levelId,
            genrePreference,
            isTeacher,
            loginMethods,
            phoneNumber,
            subscription,
            status,
        )
    }

}
