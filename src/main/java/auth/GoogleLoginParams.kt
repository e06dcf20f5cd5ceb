/*
 * Holds the body of a Google sign-in request and is tied to GoogleLoginParamsSerializer, which
 * decodes it through the bitmask constructor below and encodes it one element at a time. Only the
 * server auth code and firebaseId are mandatory. When any other field is absent it falls back to
 * null, except platform, which falls back to "android".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Element indices in the serializer follow this declaration order, 0 for code through 10 for
 * platform, and bit i of seen marks element i.
 */
@Serializable(with = GoogleLoginParamsSerializer::class)
public data class GoogleLoginParams(
  @SerialName(value = "code")
  public val serverAuthCode: String,
  @SerialName(value = "email")
  public val email: String? = null,
  @SerialName(value = "first_name")
  public val firstName: String? = null,
  @SerialName(value = "last_name")
  public val lastName: String? = null,
  @SerialName(value = "firebase_id")
  public val firebaseId: String,
  @SerialName(value = "instrument_id")
  public val instrumentId: Int? = null,
  @SerialName(value = "level_id")
  public val levelId: Int? = null,
  @SerialName(value = "genre_preference")
  public val genrePreference: Int? = null,
  @SerialName(value = "is_teacher")
  public val isTeacher: Boolean? = null,
  @SerialName(value = "appsflyer_id")
  public val appsflyerId: String? = null,
  @SerialName(value = "platform")
  public val platform: String = "android",
) {
  // Used by the deserializer; `seen` holds one bit per decoded element.
  public constructor(
    seen: Int,
    serverAuthCode: String?,
    email: String?,
    firstName: String?,
    lastName: String?,
    firebaseId: String?,
    instrumentId: Int?,
    levelId: Int?,
    genrePreference: Int?,
    isTeacher: Boolean?,
    appsflyerId: String?,
    platform: String?,
  ) : this(
    serverAuthCode = kotlin.run {
      // "code" and "firebase_id" are required.
      if (17 != (seen and 17)) {
        // 17 is 0x1 (code) plus 0x10 (firebase_id); e.g. seen = 1 gives 1 and 17 = 1, which
        // differs from 17, so the library exception names the missing field.
        throwMissingFieldException(seen, 17, GoogleLoginParamsSerializer.descriptor)
      }
      // Once both required bits are set, the serializer has assigned both strings, so this cast
      // and the firebaseId cast below see non-null values.
      serverAuthCode as String
    },
    email = if ((seen and 0x2) == 0) null else email,
    firstName = if ((seen and 0x4) == 0) null else firstName,
    lastName = if ((seen and 0x8) == 0) null else lastName,
    firebaseId = firebaseId as String,
    instrumentId = if ((seen and 0x20) == 0) null else instrumentId,
    levelId = if ((seen and 0x40) == 0) null else levelId,
    genrePreference = if ((seen and 0x80) == 0) null else genrePreference,
    isTeacher = if ((seen and 0x100) == 0) null else isTeacher,
    appsflyerId = if ((seen and 0x200) == 0) null else appsflyerId,
    platform = if ((seen and 0x400) == 0) "android" else platform as String,
  )

}
