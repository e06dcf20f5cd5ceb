/*
 * Serializable sign-up body pairing an email with two password fields and a firebase_id, plus
 * optional profile choices that stay null unless given; platform defaults to android.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both password values are carried as given; nothing in this class compares them.
 */
@Serializable
data class EmailSignUpParams(
    @SerialName("email")
    val email: String,
    @SerialName("password1")
    val password1: String,
    @SerialName("password2")
    val password2: String,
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
