/*
 * Serializable Facebook login body carrying an access_token and firebase_id, with the same
 * optional profile fields as sign-up, each defaulting to null, and platform defaulting to android,
 * so callers need supply only the two required values.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FacebookLoginParams(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("firebase_id")
    val firebaseId: String,
    @SerialName("instrument_id")
    val instrumentId: Int? = null,
    @SerialName("level_id")
    val levelId: Int? = null,
    @SerialName("genre_preference")
    val genrePreference: Int? = null,
    @SerialName("is_teacher")
    val isTeacher: Boolean? = null,
    @SerialName("appsflyer_id")
    val appsflyerId: String? = null,
    @SerialName("platform")
    val platform: String = "android"
)
