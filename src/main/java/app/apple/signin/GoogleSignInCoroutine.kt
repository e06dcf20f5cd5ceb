/*
 * Signs the user in with Google inside LoginViewModel.signIn and requires a stored user. It takes
 * the first name, last name and email from the Google response where present and from the stored
 * user otherwise, then saves those merged values locally. It then sends them to the backend with
 * the stored preferences, a user or anonymous ID and the AppsFlyer ID, and passes the response to
 * registerUser.
 */
package app.apple.signin

import app.analytics.AppsFlyerAnalyticsService
import app.analytics.AppsFlyerProvider
import auth.GoogleAuthResponse
import auth.GoogleLoginParams
import provider.AuthProvider

class GoogleSignInCoroutine(
    private val repository: LoginViewModel,
    private val params: GoogleAuthResponse
) {
    suspend operator fun invoke() {
        repository.signIn(provider = AuthProvider.Google) {
            // Login params
            val currentUser = repository.userRepository.loadCurrentUser() ?: return@signIn

            val email = params.email ?: currentUser.email
            val firstName = params.givenName ?: currentUser.firstName
            val lastName = params.familyName ?: currentUser.lastName

            // The local update runs before the backend call, so the merged names and email stay
            // saved even if the sign-in request then fails.
            repository.userRepository.updateUser(
                currentUser.copy(
                    firstName = firstName,
                    lastName = lastName,
                    email = email
                )
            )

            val direction = currentUser.preferences

            val userId = currentUser.userId ?: repository.analyticsRepository.anonymousId()

            //  AppsFlyer ID
            val attribution = repository.attribution as AppsFlyerAnalyticsService
            val appsFlyer = AppsFlyerProvider.getAppsFlyer()
            val appsFlyerUid = appsFlyer.getAppsFlyerUID(attribution.context)

            val googleParams = GoogleLoginParams(
                serverAuthCode = params.serverAuthCode,
                email = params.email,
                firstName = firstName,
                lastName = lastName,
                firebaseId = userId,
                instrumentId = direction?.instrumentId,
                levelId = direction?.level?.value,
                genrePreference = direction?.genre?.value,
                isTeacher = currentUser.isTeacher,
                appsflyerId = appsFlyerUid,
            )

            val response = repository.userRepository.authService.signInWithGoogle(googleParams)
            repository.registerUser(response, AuthProvider.Google)
        }
    }
}
