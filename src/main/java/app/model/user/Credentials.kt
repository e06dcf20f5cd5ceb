package app.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's preferred genre; [value] is the server's genre_preference. */
@Serializable
@SerialName("com.velratix.metronaut.core.model.user.UserGenre")
enum class Credentials(val value: Int) {
    _1(1), _2(2), _3(3),
}
