package app.apple.signin

import auth.FacebookLoginParams
import com.facebook.AccessToken
import provider.AuthProvider

internal suspend fun LoginViewModel.loginWithFacebook(token: AccessToken) {
    signIn(AuthProvider.Facebook) {
        // Without a current user no Facebook call is made.
        val user = userRepository.loadCurrentUser() ?: return@signIn

        val preferences = user.preferences
        // Sends the local profile alongside the token, and the user's id (the analytics anonymous
        // id for a user who never signed in).
        val response = userRepository.authService.signInWithFacebook(
            FacebookLoginParams(
                token.token,
                user.userId ?: analyticsRepository.anonymousId(),
                preferences.instrumentId,
                preferences.level?.value,
                preferences.genre?.value,
                user.isTeacher,
                analyticsRepository.appsFlyerId()
            )
        )

        registerUser(response, AuthProvider.Facebook)
    }
}
