package userinfo

import kotlinx.serialization.Serializable

/** What the web app learns of a user who has no token yet. */
@Serializable
data class UserInfo(
    val isTeacher: Boolean?,
    val instrumentId: Int?,
    val levelId: Int?,
    val genre: Int?,
    val username: String?,
)
