/*
 * Models a user profile in which every property is nullable and defaults to null, so any subset of
 * keys may be absent. @SerialName maps snake_case wire keys to camelCase properties. Serialization
 * goes through UserSerializer, whose element indices follow this constructor order.
 */
package auth

import app.model.user.UserStatus
import app.model.user.UserSubscription
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adding, removing or reordering a property needs the matching change in UserSerializer's
 * descriptor, serialize and deserialize, because they rely on fixed indices and a positional
 * constructor call.
 */
@Serializable(with = UserSerializer::class)
data class User(

    val email: String? = null,

    @SerialName("first_name")
    val firstName: String? = null,

    @SerialName("last_name")
    val lastName: String? = null,

    val nickname: String? = null,
    val username: String? = null,
    val avatar: String? = null,

    @SerialName("country_code")
    val countryCode: String? = null,

    @SerialName("daily_performance_done")
    val dailyPerformanceDone: Int? = null,

    @SerialName("date_joined")
    val dateJoined: String? = null,

    @SerialName("firebase_id")
    val firebaseId: String? = null,

    @SerialName("firebase_jwt")
    val firebaseJwt: String? = null,

    @SerialName("instrument_id")
    val instrumentId: Int? = null,

    @SerialName("level_id")
    val levelId: Int? = null,

    @SerialName("genre_preference")
    val genrePreference: Int? = null,

    @SerialName("is_teacher")
    val isTeacher: Boolean? = null,

    @SerialName("login_methods")
    val loginMethods: List<String>? = null,

    @SerialName("phone_number")
    val phoneNumber: String? = null,

    val subscription: UserSubscription? = null,

    val status: UserStatus? = null,
    )
