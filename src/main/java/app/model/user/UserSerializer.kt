/*
 * Converts User to and from kotlinx.serialization formats as a 17-element structure whose indices
 * follow the User constructor order and the User.serializers array. Encoding walks the elements in
 * index order and skips any that still hold their constructor default, unless the format asks for
 * defaults; preferences, the only required element, is always written. Decoding gathers elements
 * into locals in whatever order the input gives them, records each index seen in a bitmask, checks
 * that preferences arrived, and then builds the User. Absent elements keep the same defaults that
 * the constructor declares.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.model.user

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object UserSerializer : GeneratedSerializer<User> {

  /**
   * The count of 17 must equal the number of addElement calls. Each element's index is its
   * position in this list, and that index is reused in serialize, deserialize, childSerializers
   * and User.serializers. Inserting an element therefore means shifting every later index in all
   * of them.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.user.User", this, 17).apply {
      addElement("id", true)
      addElement("userId", true)
      addElement("username", true)
      addElement("firstName", true)
      addElement("lastName", true)
      addElement("displayName", true)
      addElement("nickname", true)
      addElement("loginMethods", true)
      addElement("email", true)
      addElement("token", true)
      addElement("tokenExpired", true)
      addElement("avatar", true)
      addElement("isTeacher", true)
      addElement("status", true)
      addElement("countryCode", true)
      // false marks preferences as required, so input without it fails in deserialize. The User
      // constructor has no default for it.
      addElement("preferences", false)
      addElement("subscription", true)
    }

  /**
   * The entries follow index order. id and tokenExpired use non-null primitive serializers because
   * their properties are not nullable, and preferences is the only nested serializer that is not
   * wrapped with nullable.
   */
  @Suppress("UNCHECKED_CAST")
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    IntSerializer,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    (User.serializers[7] as KSerializer<Any>).nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    BooleanSerializer,
    StringSerializer.nullable,
    BooleanSerializer.nullable,
    (User.serializers[13] as KSerializer<Any>).nullable,
    StringSerializer.nullable,
    UserPreferencesSerializer,
    UserSubscriptionSerializer.nullable
  )

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, obj: User) {
    val output = encoder.beginStructure(descriptor)
    // Each element is written when the format asks for defaults or when its value differs from the
    // constructor default: 0 for id, false for tokenExpired and null for the rest. With defaults
    // off, a User that has only id 5 and preferences set writes just those two elements.
    if (output.shouldEncodeElementDefault(descriptor, 0) || obj.id != 0) {
      output.encodeIntElement(descriptor, 0, obj.id)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || obj.userId != null) {
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, obj.userId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || obj.username != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, obj.username)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || obj.firstName != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, obj.firstName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || obj.lastName != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, obj.lastName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || obj.displayName != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, obj.displayName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || obj.nickname != null) {
      output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, obj.nickname)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || obj.loginMethods != null) {
      // loginMethods and status use the entries at User.serializers[7] and [13]. These unchecked
      // casts rely on those entries being a List<String> serializer and a UserStatus serializer.
      output.encodeNullableSerializableElement(descriptor, 7, User.serializers[7] as KSerializer<List<String>>, obj.loginMethods)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || obj.email != null) {
      output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, obj.email)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || obj.token != null) {
      output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, obj.token)
    }
    if (output.shouldEncodeElementDefault(descriptor, 10) || obj.tokenExpired) {
      output.encodeBooleanElement(descriptor, 10, obj.tokenExpired)
    }
    if (output.shouldEncodeElementDefault(descriptor, 11) || obj.avatar != null) {
      output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, obj.avatar)
    }
    if (output.shouldEncodeElementDefault(descriptor, 12) || obj.isTeacher != null) {
      output.encodeNullableSerializableElement(descriptor, 12, BooleanSerializer, obj.isTeacher)
    }
    if (output.shouldEncodeElementDefault(descriptor, 13) || obj.status != null) {
      output.encodeNullableSerializableElement(descriptor, 13, User.serializers[13] as KSerializer<UserStatus>, obj.status)
    }
    if (output.shouldEncodeElementDefault(descriptor, 14) || obj.countryCode != null) {
      output.encodeNullableSerializableElement(descriptor, 14, StringSerializer, obj.countryCode)
    }
    // There is no default check here because preferences has no constructor default, so it is
    // written every time.
    output.encodeSerializableElement(descriptor, 15, UserPreferencesSerializer, obj.preferences)
    // subscription goes through UserSubscriptionSerializer directly rather than through
    // User.serializers.
    if (output.shouldEncodeElementDefault(descriptor, 16) || obj.subscription != null) {
      output.encodeNullableSerializableElement(
        descriptor,
        16,
        UserSubscriptionSerializer,
        obj.subscription
      )
    }
    output.endStructure(descriptor)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): User {
    val input = decoder.beginStructure(descriptor)
    // Each isMutable flag turns true once its element has been read, so a repeated element is
    // decoded with the earlier value passed as its previous value. id and tokenExpired have no
    // flag because they are read as plain primitives and simply overwritten.
    var isMutable_userId_6 = false
    var isMutable_username_7 = false
    var isMutable_firstName_8 = false
    var isMutable_lastName_9 = false
    var isMutable_displayName_10 = false
    var isMutable_nickname_11 = false
    var isMutable_loginMethods_12 = false
    var isMutable_email_13 = false
    var isMutable_token_14 = false
    var isMutable_avatar_16 = false
    var isMutable_isTeacher_17 = false
    var isMutable_status_18 = false
    var isMutable_countryCode_19 = false
    var isMutable_preferences_20 = false
    var isMutable_subscription_21 = false
    // Bit i of seen0 marks element i as read. For input holding id, token and preferences, it ends
    // as 0x1 or 0x200 or 0x8000 = 0x8201.
    var seen0 = 0
    // Every local starts at its constructor default, so an element missing from the input keeps
    // that default in the result.
    var local_id: Int = 0
    var local_userId: String? = null
    var local_username: String? = null
    var local_firstName: String? = null
    var local_lastName: String? = null
    var local_displayName: String? = null
    var local_nickname: String? = null
    var local_loginMethods: List<String>? = null
    var local_email: String? = null
    var local_token: String? = null
    var local_tokenExpired: Boolean = false
    var local_avatar: String? = null
    var local_isTeacher: Boolean? = null
    var local_status: UserStatus? = null
    var local_countryCode: String? = null
    var local_preferences: UserPreferences? = null
    var local_subscription: UserSubscription? = null
    // Reads indices until DECODE_DONE. Any index the decoder returns outside 0 to 16 throws
    // UnknownFieldException.
    loop@ while (true) {
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          local_id = input.decodeIntElement(descriptor, 0)
          seen0 = seen0 or 0x1
        }
        1 -> {
          local_userId = input.decodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            if (isMutable_userId_6) local_userId else null
          )
          seen0 = seen0 or 0x2
          isMutable_userId_6 = true
        }
        2 -> {
          local_username = input.decodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            if (isMutable_username_7) local_username else null
          )
          seen0 = seen0 or 0x4
          isMutable_username_7 = true
        }
        3 -> {
          local_firstName = input.decodeNullableSerializableElement(
            descriptor,
            3,
            StringSerializer,
            if (isMutable_firstName_8) local_firstName else null
          )
          seen0 = seen0 or 0x8
          isMutable_firstName_8 = true
        }
        4 -> {
          local_lastName = input.decodeNullableSerializableElement(
            descriptor, 4, StringSerializer,
            if (isMutable_lastName_9) local_lastName else null
          )
          seen0 = seen0 or 0x10
          isMutable_lastName_9 = true
        }
        5 -> {
          local_displayName = input.decodeNullableSerializableElement(
            descriptor, 5, StringSerializer,
            if (isMutable_displayName_10) local_displayName else null
          )
          seen0 = seen0 or 0x20
          isMutable_displayName_10 = true
        }
        6 -> {
          local_nickname = input.decodeNullableSerializableElement(
            descriptor, 6, StringSerializer,
            if (isMutable_nickname_11) local_nickname else null
          )
          seen0 = seen0 or 0x40
          isMutable_nickname_11 = true
        }
        7 -> {
          // The element is decoded through a star-typed serializer and cast back, because
          // User.serializers holds untyped entries.
          local_loginMethods = input.decodeNullableSerializableElement(
            descriptor, 7, User.serializers[7] as KSerializer<*>,
            if (isMutable_loginMethods_12) local_loginMethods else null
          ) as List<String>?
          seen0 = seen0 or 0x80
          isMutable_loginMethods_12 = true
        }
        8 -> {
          local_email = input.decodeNullableSerializableElement(
            descriptor, 8, StringSerializer,
            if (isMutable_email_13) local_email else null
          )
          seen0 = seen0 or 0x100
          isMutable_email_13 = true
        }
        9 -> {
          local_token = input.decodeNullableSerializableElement(
            descriptor, 9, StringSerializer,
            if (isMutable_token_14) local_token else null
          )
          seen0 = seen0 or 0x200
          isMutable_token_14 = true
        }
        10 -> {
          // A repeated tokenExpired overwrites the earlier value, and only its seen bit 0x400 is
          // recorded.
          local_tokenExpired = input.decodeBooleanElement(descriptor, 10)
          seen0 = seen0 or 0x400
        }
        11 -> {
          local_avatar = input.decodeNullableSerializableElement(
            descriptor, 11, StringSerializer,
            if (isMutable_avatar_16) local_avatar else null
          )
          seen0 = seen0 or 0x800
          isMutable_avatar_16 = true
        }
        12 -> {
          // isTeacher is a nullable Boolean, so it uses the nullable decode with
          // BooleanSerializer, unlike tokenExpired at index 10.
          local_isTeacher = input.decodeNullableSerializableElement(
            descriptor, 12,
            BooleanSerializer, if (isMutable_isTeacher_17) local_isTeacher else null
          )
          seen0 = seen0 or 0x1000
          isMutable_isTeacher_17 = true
        }
        13 -> {
          // status is decoded through User.serializers[13] and then cast back to UserStatus?.
          local_status = input.decodeNullableSerializableElement(
            descriptor, 13,
            User.serializers[13] as KSerializer<*>, if (isMutable_status_18) local_status else null
          ) as UserStatus?
          seen0 = seen0 or 0x2000
          isMutable_status_18 = true
        }
        14 -> {
          local_countryCode = input.decodeNullableSerializableElement(
            descriptor, 14, StringSerializer,
            if (isMutable_countryCode_19) local_countryCode else null
          )
          seen0 = seen0 or 0x4000
          isMutable_countryCode_19 = true
        }
        15 -> {
          // This uses the non-nullable decode because the preferences property is non-null. Its
          // bit 0x8000 is the one checked after the loop.
          local_preferences = input.decodeSerializableElement(
            descriptor, 15, UserPreferencesSerializer,
            if (isMutable_preferences_20) local_preferences else null
          )
          seen0 = seen0 or 0x8000
          isMutable_preferences_20 = true
        }
        16 -> {
          // Subscription decoding is handed to UserSubscriptionSerializer, which receives the
          // earlier value when the element repeats.
          local_subscription = input.decodeNullableSerializableElement(
            descriptor, 16,
            UserSubscriptionSerializer, if (isMutable_subscription_21) local_subscription else null
          )
          seen0 = seen0 or 0x10000
          isMutable_subscription_21 = true
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure runs before the required-field check, so the whole structure is consumed before
    // a missing preferences is reported.
    input.endStructure(descriptor)
    // preferences is the only required element
    if ((seen0 and 0x8000) != 0x8000) {
      // Throws when bit 0x8000 is clear. For example, seen0 of 0x201 (id and token only) masks to
      // 0, so preferences is reported as missing.
      throwMissingFieldException(seen0, 0x8000, descriptor)
    }
    // The preferences!! here cannot fail: reaching this line means bit 0x8000 was set, which
    // happens only after preferences has been decoded with a non-null serializer.
    return User(
      id = local_id,
      userId = local_userId,
      username = local_username,
      firstName = local_firstName,
      lastName = local_lastName,
      displayName = local_displayName,
      nickname = local_nickname,
      loginMethods = local_loginMethods,
      email = local_email,
      token = local_token,
      tokenExpired = local_tokenExpired,
      avatar = local_avatar,
      isTeacher = local_isTeacher,
      status = local_status,
      countryCode = local_countryCode,
      preferences = local_preferences!!,
      subscription = local_subscription
    )
  }

  /**
   * This is empty because User has no type parameters.
   */
  override fun typeParametersSerializers() = EMPTY_SERIALIZER_ARRAY
}
