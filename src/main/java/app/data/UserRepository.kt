/*
 * Keeps the one locally stored user in step with the auth service, using the DAO as the store and
 * an optional SharedPreferences for per-key performance settings. Remote calls return an
 * AuthResponse, which saveAuthResponse merges into the stored user, reports to analytics and
 * writes back. Most session calls need a token already stored on the user and return early without
 * one, so refreshUser's country-code write is the path taken before any token exists. The teacher
 * flag, genre and status updates write locally first, then push a partial auth.User through
 * refreshSession.
 */
package app.data

import android.content.SharedPreferences
import app.notation.HandSelection
import app.data.dao.updateTuningFrequency
import app.analytics.AnalyticsRepository
import app.analytics.keys.AnalyticsKey
import app.data.dao.*
import app.model.CountdownMode
import app.model.response.UserDeepLink
import app.model.user.Credentials
import app.model.user.LogLevel
import app.model.user.User
import app.model.user.UserPreferences
import app.model.user.UserStatus
import auth.AuthApi
import auth.AuthResponse
import java.util.Date
import kotlinx.coroutines.flow.Flow

class UserRepository(
    override val authService: AuthApi,
    internal val userDao: StatementRegistry,
    private val analyticsRepository: AnalyticsRepository,
    private val settings: SharedPreferences? = null
): repository.UserRepository {
    fun observeAllUsers(): Flow<List<User>> {
        return userDao.getAllUsersObservable()
    }

    override suspend fun refreshUser() {
        val currentUser = loadCurrentUser()
        // A stored token means the session is already set up, so no country lookup is made.
        if (currentUser?.token != null) {
            return
        }
        val country = authService.getCountryCode()
        updateToken(country.countryCode)
    }

    override fun loadCurrentUser(): User? {
        return userDao.fetch()
    }

    override suspend fun refreshSession(firebaseUser: auth.User) {
        val user = loadCurrentUser()
        // Without a stored token nothing is sent, and the caller's local change stays unsynced.
        val token = user?.token ?: return
        val response = authService.fetchAuthToken(
            user = firebaseUser,
            token = token
        )
        saveAuthResponse(response)

    }

    override suspend fun getAccessToken(): User? {
        val user = loadCurrentUser()
        // Returns null both when no user is stored and when the user has no token; otherwise the
        // exchanged response replaces the stored user.
        val token = user?.token ?: return null
        val authResponse = authService.exchangeRefreshToken(token)
        return saveAuthResponse(authResponse)
    }

    override fun insertUser(user: User) {
        userDao.insertUser(user)
    }

    override suspend fun syncRemoteUser(deepLink: UserDeepLink) {
        val authResponse = authService.fetchDeepLink(deepLink) ?: return
        saveAuthResponse(authResponse)
    }

    override fun updateTuning(tuning: Int) = userDao.updateTuningFrequency(tuning)

    override fun updateHand(hand: HandSelection) = updatePreference("hand", hand.name)

    override fun updatePreference(key: String, value: String) {
        // Keys get a "performance." prefix, so updateHand writes "performance.hand"; when no
        // SharedPreferences was passed in, the call does nothing.
        settings?.edit()?.putString("performance.$key", value)?.apply()
    }

    override fun updateMode(mode: CountdownMode) {
        userDao.updateCountdownMode(mode)
    }

    override suspend fun saveAuthResponse(authResponse: AuthResponse): User {
        // An empty user is the base when none is stored, so the first response still yields a full
        // record.
        val localUpdateUser = loadCurrentUser() ?: User.empty()
        val authUser = authResponse.user
        // Server ids map to enum entries by value; a missing id, or one with no matching entry,
        // gives null.
        val level = authUser.levelId?.let { id ->
            LogLevel.entries.find { details -> details.value == id }
        }
        val genre = authUser.genrePreference?.let { genreId ->
            Credentials.entries.find { credentials ->
                credentials.value == genreId
            }
        }
        val localUserPreferences = UserPreferences(
            instrumentId = authUser.instrumentId,
            level = level,
            genre = genre,
            tuningFrequency = localUpdateUser.preferences.tuningFrequency,
            countdownMode = localUpdateUser.preferences.countdownMode
        )
        val user = localUpdateUser.copy(
            userId = authUser.firebaseId,
            username = authUser.username,
            firstName = authUser.firstName,
            lastName = authUser.lastName,
            nickname = authUser.nickname,
            loginMethods = authUser.loginMethods,
            email = authUser.email,
            token = authResponse.token,
            avatar = authUser.avatar,
            isTeacher = authUser.isTeacher,
            subscription = authUser.subscription,
            preferences = localUserPreferences,
            countryCode = authUser.countryCode
        )

        analyticsRepository.track(
            mapOf(
                AnalyticsKey.EMAIL to user.email,
                AnalyticsKey.PREFERRED_INSTRUMENT_ID to user.preferences.instrumentId,
                AnalyticsKey.USER_LEVEL to user.preferences.level?.value,
                AnalyticsKey.ONBOARDING_PREF to user.preferences.genre?.value,
                AnalyticsKey.IS_PAYING to user.isSubscriptionActive,
                AnalyticsKey.IS_PREMIUM to (
                        user.subscription?.let {
                            // A subscription with no parsed expiry date counts as never expiring,
                            // since it is compared as the largest possible Date.
                            val expiresAfterPurchase = (it.parseExpiresDate ?: Date(Long.MAX_VALUE)) >= Date()
                            val premiumPlan = it.isPremiumPlan
                            expiresAfterPurchase && !premiumPlan
                        } ?: false),
                AnalyticsKey.IS_TEACHER to user.isTeacher

            )
        )

        // Analytics gets the merged user before it is written, and that same merged user is
        // returned.
        updateUser(user)
        return user
    }

    override fun updateUser(user: User) {
        userDao.update(user)
    }

    override fun deleteUserTable() = userDao.deleteUserTable()

    override fun deleteUser(userId: Int) {
        // Only the current user's id clears storage, and then the whole table goes; any other id
        // is ignored.
        if (loadCurrentUser()?.id == userId) deleteUserTable()
    }

    // Stores the given country code on the current (or an empty) user
    override suspend fun updateToken(countryCode: String) {
        val storedUser = loadCurrentUser() ?: User.empty()
        val userToUpdate = storedUser.copy(countryCode = countryCode)
        updateUser(userToUpdate)
    }

    override suspend fun updateTeacherFlag(isTeacher: Boolean) {
        // The local flag is written before the remote call, so it holds even when no token lets
        // the session refresh run.
        userDao.updateIsTeacher(isTeacher)
        refreshSession(
            firebaseUser = auth.User(isTeacher = isTeacher)
        )
    }

    override fun updateStatus(status: UserStatus) {
        userDao.updateStatus(status)
    }

    // The onboarding's choices: stored here first, then sent with a session refresh (which does
    // nothing when no token is stored).
    suspend fun updateGenre(genre: Credentials) {
        userDao.updateGenre(genre)
        refreshSession(firebaseUser = auth.User(genrePreference = genre.value))
    }

    suspend fun saveAndSyncUserStatus(userStatus: UserStatus) {
        // Same order as updateGenre: the status is stored first, then sent only if a token is
        // stored.
        updateStatus(userStatus)
        refreshSession(firebaseUser = auth.User(status = userStatus))
    }

}
