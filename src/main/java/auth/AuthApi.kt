/*
 * Declares the auth server's calls as suspend functions. Each sign-in route, registration and the
 * refresh-token exchange answer an AuthResponse, account deletion answers a Boolean, and the
 * deep-link lookup may answer null. The email, Apple, Google and Facebook sign-in calls and
 * register all accept null params.
 */
package auth

import app.model.response.UserDeepLink

/** The auth server: sign-in and sign-up, tokens, the account and the user behind a Branch link. */
interface AuthApi {
    suspend fun deleteAccount(token: String): Boolean
    suspend fun exchangeRefreshToken(refreshToken: String): AuthResponse
    suspend fun fetchAuthToken(user: User?, token: String): AuthResponse
    suspend fun fetchDeepLink(deepLink: UserDeepLink): AuthResponse?
    suspend fun getCountryCode(): CountryCodeResponse
    suspend fun exchangeAppleCode(code: String, clientSecret: String, redirectUri: String): AppleAuthResponse
    suspend fun signIn(params: EmailSignInParams?): AuthResponse
    suspend fun register(params: EmailSignUpParams?): AuthResponse
    suspend fun signInWithApple(params: AppleLoginParams?): AuthResponse
    suspend fun signInWithGoogle(params: GoogleLoginParams?): AuthResponse
    suspend fun signInWithFacebook(params: FacebookLoginParams?): AuthResponse
}
