package usecase

import auth.AuthResponse
import provider.AuthProvider

/** What follows a successful sign-in or sign-up, whichever provider it came through. */
interface RegisterUserUseCase {
    suspend fun onLogin(authResponse: AuthResponse, authProvider: AuthProvider)
}
