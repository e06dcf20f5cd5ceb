package app.apple.signin

import auth.FacebookLoginParams
import provider.AuthProvider

internal suspend fun LoginViewModel.loginWithFacebook(token: n7.a_2) {
    signIn(AuthProvider.Facebook) {
        // Without a current user no Facebook call is made.
        val user = userRepository.loadCurrentUser() ?: return@signIn

        val preferences = user.preferences
        // Sends the local profile alongside the token, generating a nickname when the user has
        // none.
        val response = userRepository.authClient.signInWithFacebook(
            FacebookLoginParams(
                token.w,
                user.nickname ?: nicknameGenerator.generate(),
                preferences.level,
                preferences.genre?.id,
                preferences.instrument?.id,
                user.isTeacher,
                analyticsRepository.appsFlyerId()
            )
        )

        registerUser(response, AuthProvider.Facebook)
    }
}
