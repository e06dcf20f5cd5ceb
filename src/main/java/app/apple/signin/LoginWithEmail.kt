package app.apple.signin

import auth.EmailSignInParams
import auth.EmailSignUpParams
import provider.AuthProvider

/**
 * A loaded current user is needed even for plain sign-in; without one, no auth call is made.
 */
internal suspend fun LoginViewModel.loginWithEmail(uiState: LoginUiState) {
    signIn(AuthProvider.Email) {
        val user = userRepository.loadCurrentUser() ?: return@signIn

        // Login context ordinal 0 signs in an existing account, 1 registers a new one
        val response = when (uiState.loginModel.loginContext.ordinal) {
            0 -> userRepository.authService.signIn(
                EmailSignInParams(
                    uiState.email,
                    uiState.password
                )
            )

            1 -> {
                // Registration sends the local user's preferences and teacher flag, and its id (the
                // analytics anonymous id for a user who never signed in).
                val preferences = user.preferences
                userRepository.authService.register(
                    EmailSignUpParams(
                        uiState.email,
                        uiState.password,
                        uiState.password,
                        user.userId ?: analyticsRepository.anonymousId(),
                        preferences.instrumentId,
                        preferences.level?.value,
                        preferences.genre?.value,
                        user.isTeacher,
                        analyticsRepository.appsFlyerId()
                    )
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Responses from both sign-in and registration go through registerUser, tagged as email.
        registerUser(response, AuthProvider.Email)
    }
}
