package repository

import app.notation.HandSelection
import app.model.CountdownMode
import app.model.response.UserDeepLink
import app.model.user.User
import app.model.user.UserStatus
import auth.AuthApi
import auth.AuthResponse

/** The signed-in user: kept on the device and refreshed from the auth server. */
interface UserRepository {
    /** The auth server, for the sign-in calls that the login screen makes. */
    val authService: AuthApi
    suspend fun refreshUser()
    fun loadCurrentUser(): User?
    suspend fun refreshSession(firebaseUser: auth.User)
    suspend fun getAccessToken(): User?
    suspend fun syncRemoteUser(deepLink: UserDeepLink)
    fun updateMode(mode: CountdownMode)
    suspend fun saveAuthResponse(authResponse: AuthResponse): User
    fun updateUser(user: User)
    fun insertUser(user: User)
    /** Empties the user table, as a log out does. */
    fun deleteUserTable()
    /** Removes the stored user with this id; the table holds the signed-in user alone. */
    fun deleteUser(userId: Int)
    suspend fun updateToken(countryCode: String)
    suspend fun updateTeacherFlag(isTeacher: Boolean)
    fun updateStatus(status: UserStatus)
    fun updateTuning(tuning: Int)
    /** The hand that the user plays, kept with the performance settings. */
    fun updateHand(hand: HandSelection)
    /** A performance setting (transposition, clef, countdown, ...) as the score page takes it. */
    fun updatePreference(key: String, value: String)
}
