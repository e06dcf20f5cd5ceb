package app.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's playing level; [value] is the server's level_id. */
@Serializable
@SerialName("com.velratix.metronaut.core.model.user.UserLevel")
enum class LogLevel(val value: Int) {
    _1(1), _2(2), _3(3), _4(4),
}
