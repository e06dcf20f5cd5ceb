@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only accessToken and firebaseId lack defaults. The secondary constructor puts the default back
 * for any element whose bit is unset.
 */
@Serializable(with = AppleLoginParamsSerializer::class)
data class AppleLoginParams(
    val accessToken: String,

    val firstName: String? = null,

    val lastName: String? = null,

    val firebaseId: String,

    val email: String? = null,

    val instrumentId: Int? = null,

    val levelId: Int? = null,

    val genrePreference: Int? = null,

    val isTeacher: Boolean? = null,

    val appsflyerId: String? = null,

    val platform: String = "android"
) {
    // Elements whose bit is not set in seen were absent and take their defaults
    constructor(
        seen: Int,
        accessToken: String?,
        firstName: String?,
        lastName: String?,
        firebaseId: String?,
        email: String?,
        instrumentId: Int?,
        levelId: Int?,
        genrePreference: Int?,
        isTeacher: Boolean?,
        appsflyerId: String?,
        platform: String?
    ) : this(
        accessToken = kotlin.run {
            // access_token and firebase_id are required
            if (9 != (seen and 9)) {
                // The required mask is 9, bits 1 and 8, for access_token and firebase_id. throwMissingFieldException
                // is handed the seen mask, 9 and the descriptor when either is missing.
                throwMissingFieldException(seen, 9, AppleLoginParamsSerializer.descriptor)
            }
            // If execution continues past that check with either element never decoded, the !! on
            // accessToken or firebaseId throws NullPointerException.
            accessToken!!
        },
        firstName = if ((seen and 2) == 0) null else firstName,
        lastName = if ((seen and 4) == 0) null else lastName,
        firebaseId = firebaseId!!,
        email = if ((seen and 0x10) == 0) null else email,
        instrumentId = if ((seen and 0x20) == 0) null else instrumentId,
        levelId = if ((seen and 0x40) == 0) null else levelId,
        genrePreference = if ((seen and 0x80) == 0) null else genrePreference,
        isTeacher = if ((seen and 0x100) == 0) null else isTeacher,
        appsflyerId = if ((seen and 0x200) == 0) null else appsflyerId,
        platform = if ((seen and 0x400) == 0) "android" else platform!!
    )

}
