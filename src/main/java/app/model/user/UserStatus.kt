package app.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's role. [value] is the form stored in the User table. */
@Serializable
@SerialName("com.velratix.metronaut.core.model.user.UserStatus")
enum class UserStatus(val value: String) {
    STUDENT("student"),
    TEACHER("teacher"),
    OTHER("other"),
}
