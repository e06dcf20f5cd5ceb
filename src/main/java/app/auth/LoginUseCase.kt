/*
 * Handles a finished sign-in in one suspend call. Analytics first gets the auth user id and the
 * login provider from the raw response. The response is then saved, and the user returned by
 * saveAuthResponse supplies the id, email and name passed to the zendeskHelper, branchHelper and
 * attribution collaborators.
 */
package app.auth

import app.analytics.AnalyticsRepository
import app.analytics.keys.AnalyticsKey
import attribution.Attribution
import auth.AuthResponse
import app.deeplink2.DeepLinksHolder
import provider.AuthProvider
import repository.UserRepository
import support.DeepLinkAnalytics
import usecase.RegisterUserUseCase

class LoginUseCase(
    private val userRepository: UserRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val zendeskHelper: DeepLinkAnalytics,
    private val branchHelper: DeepLinksHolder,
    private val attribution: Attribution,
) : RegisterUserUseCase {

    override suspend fun onLogin(authResponse: AuthResponse, authProvider: AuthProvider) {
        authResponse.user.firebaseId?.let { analyticsRepository.updateOnceUserId(it) }
        analyticsRepository.updateOnce(mapOf(AnalyticsKey.LOGIN_PROVIDER to authProvider.value))

        val user = userRepository.saveAuthResponse(authResponse)
        val userId = user.userId
        // Falls back from nickname to displayName to firstName, so the name is null only when all
        // three are null.
        val nickname = user.nickname ?: user.displayName ?: user.firstName
        zendeskHelper.identify(userId, user.email, nickname)

        userId?.let { // Send the user id to Branch
            branchHelper.setIdentity(it)
        }
        // Unlike setIdentity above, this is called even when userId is null.
        attribution.setupIdentity(userId)
    }

}
