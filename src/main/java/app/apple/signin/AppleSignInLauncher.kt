/*
 * Signs the user in with Apple inside LoginViewModel.signIn. It first exchanges the authorization
 * code for an ID token, passing the nonce as the client secret. It then reads the email claim from
 * the token's JWT payload and merges it with the stored user's profile, preferences and user or
 * anonymous ID, plus the AppsFlyer ID. Finally it sends these to the backend and passes the
 * response to registerUser.
 */
package app.apple.signin

import android.util.Base64
import app.analytics.AppsFlyerAnalyticsService
import app.analytics.AppsFlyerProvider
import auth.AppleLoginParams
import org.json.JSONObject
import provider.AuthProvider

class AppleSignInLauncher(
    private val repository: LoginViewModel,
    private val authCode: String,
    private val nonce: String
) {
    suspend operator fun invoke() {
        repository.signIn(provider = AuthProvider.Apple) {
            val response = repository.userRepository.authService.exchangeAppleCode(
                code = authCode,
                clientSecret = nonce,
                redirectUri = repository.appleSignInConfiguration.redirectUrl
            )
            // A response without an ID token throws here, before any user data is read or sent.
            val idToken = response.idToken ?: throw Exception("Missing 'idToken' in AppleAuthResponse")
            // Payload part of the JWT, which is base64url-encoded
            val jwtPayload = JSONObject(String(Base64.decode(idToken.split(".")[1], Base64.URL_SAFE)))

            // Login params
            val currentUser = repository.userRepository.loadCurrentUser()

            // optString gives "" for a missing claim, so a token without "email" falls back to the
            // stored user's email, which is null when no user is stored.
            val appleEmail = jwtPayload.optString("email").ifBlank { currentUser?.email }

            val direction = currentUser?.preferences

            val userId = currentUser?.userId ?: repository.analyticsRepository.anonymousId()

            // The cast requires attribution to be an AppsFlyerAnalyticsService; any other type
            // throws ClassCastException.
            val attribution = repository.attribution as AppsFlyerAnalyticsService
            val appsFlyer = AppsFlyerProvider.getAppsFlyer()
            val appsFlyerUid = appsFlyer.getAppsFlyerUID(attribution.context)

            val appleParams = AppleLoginParams(
                accessToken = idToken,
                firstName = currentUser?.firstName,
                lastName = currentUser?.lastName,
                firebaseId = userId,
                email = appleEmail,
                instrumentId = direction?.instrumentId,
                levelId = direction?.level?.value,
                genrePreference = direction?.genre?.value,
                isTeacher = currentUser?.isTeacher,
                appsflyerId = appsFlyerUid,
            )

            val appleResponse = repository.userRepository.authService.signInWithApple(appleParams)

            repository.registerUser(appleResponse, AuthProvider.Apple)
        }
    }
}
