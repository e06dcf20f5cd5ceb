/*
 * Implements AuthApi by building each Ktor request by hand with HttpRequestBuilder, running it
 * through HttpStatement on the shared client and decoding the reply with bodyNullable and an
 * explicit TypeInfo. URLs come either from paths under authApi.networkConfiguration or from URL
 * properties on authApi, and calls that carry a token get their headers from
 * helper.addAuthorization. Every method makes a fresh builder, so calls share nothing but the
 * three constructor collaborators. Email sign-in and registration run inside mapAuthErrors, and
 * fetchAuthToken passes failures through SerializationException.DEFAULT_POLICY; the other calls
 * let exceptions propagate unchanged. The opt-in permits the internal Ktor API used here, such as
 * assigning builder.body directly.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package auth

import app.auth2.AuthHeaderWriter
import app.model.response.Auth
import app.model.response.UserDeepLink
import app.model.response.UserDeepLinkError
import app.model.response.UserDeepLinkParameters
import app.model.response.UserDeepLinkResponse
import app.network.RequestException
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.ParametersBuilder
import io.ktor.client.utils.EmptyContent
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

/**
 * Holds no mutable state of its own; client sends the requests, authApi supplies base URLs and
 * endpoint URLs, and helper writes the per-request auth headers.
 */
class AuthClient(
    val client: HttpClient,
    val authApi: AuthEndpoints,
    val helper: AuthHeaderWriter,
) : AuthApi {

    /**
     * Sends an empty POST to the delete-account path under the auth base URL, with the given token
     * handed to helper for the headers.
     */
    override suspend fun deleteAccount(token: String): Boolean {
        val builder = HttpRequestBuilder()
        builder.url("${authApi.networkConfiguration.authBaseUrl}/rest-auth/delete-account/")
        builder.headers { helper.addAuthorization(this, token) }
        builder.method = HttpMethod.Post
        // Only the status line is used, so the response body is never read or decoded.
        val request = HttpStatement(builder, client).execute()
        // True only when the status is 200 OK; any other status gives false instead of an
        // exception.
        return request.status == HttpStatusCode.OK
    }

    /**
     * Sends a GET to jwtRefreshUrl, passing the refresh token to helper in the place where the
     * other methods pass an access token, and decodes the reply as a new AuthResponse.
     */
    override suspend fun exchangeRefreshToken(refreshToken: String): AuthResponse {
        val builder = HttpRequestBuilder()
        builder.url(authApi.jwtRefreshUrl)
        builder.headers { helper.addAuthorization(this, refreshToken) }
        builder.method = HttpMethod.Get
        val request = HttpStatement(builder, client).execute()

        // typeOf keeps the full Kotlin type, and TypeInfo pairs it with the class so the client's
        // deserializer knows what to build; the cast narrows bodyNullable's nullable result.
        val resultType = typeOf<AuthResponse>()
        val result = request.call.bodyNullable(TypeInfo(AuthResponse::class, resultType)) as AuthResponse
        return result
    }

    /**
     * Sends a JSON PUT to userUrl with the user as the body, or no content when user is null, and
     * decodes the reply as AuthResponse.
     */
    override suspend fun fetchAuthToken(user: User?, token: String): AuthResponse {
        try {
            val builder = HttpRequestBuilder()
            builder.url(authApi.userUrl)
            builder.headers { helper.addAuthorization(this, token) }
            builder.contentType(ContentType.Application.Json)
            // a missing body is sent as empty content
            if (user == null) {
                builder.body = EmptyContent
            } else {
                builder.body = user
            }
            val bodyType = typeOf<User>()
            // Declares the body as User so the JSON serializer encodes the user object with that
            // type's serializer.
            builder.bodyType = TypeInfo(User::class, bodyType)
            builder.method = HttpMethod.Put
            val request = HttpStatement(builder, client).execute()

            val resultType = typeOf<AuthResponse>()
            val result = request.call.bodyNullable(TypeInfo(AuthResponse::class, resultType)) as AuthResponse
            return result
        } catch (e: Exception) {
            // rethrow as the handled exception when one is produced
            val ex = SerializationException.DEFAULT_POLICY.handle(e)
            if(ex != null) throw ex
            else throw e
        }
    }

    /**
     * Posts the deep link's parameters as JSON to the branch path, authorised with the link's own
     * token, and returns the embedded AuthResponse or null when the server answers with an error.
     */
    override suspend fun fetchDeepLink(deepLink: UserDeepLink): AuthResponse? {
        val builder = HttpRequestBuilder()
        builder.url("${authApi.networkConfiguration.authBaseUrl}/branch/")
        builder.headers { helper.addAuthorization(this, deepLink.token) }
        builder.contentType(ContentType.Application.Json)
        val parameters = deepLink.parameters
        if (parameters == null) {
            builder.body = EmptyContent
        } else {
            builder.body = parameters
        }
        val bodyType = typeOf<UserDeepLinkParameters>()
        builder.bodyType = TypeInfo(UserDeepLinkParameters::class, bodyType)
        builder.method = HttpMethod.Post
        val request = HttpStatement(builder, client).execute()

        val resultType = typeOf<UserDeepLinkResponse>()
        // The when has no else branch, so UserDeepLinkError and Auth must be the only cases of
        // UserDeepLinkResponse; a new subtype would make this line fail to compile.
        return when(val result = request.call.bodyNullable(TypeInfo(UserDeepLinkResponse::class, resultType)) as UserDeepLinkResponse) {
            is UserDeepLinkError -> null
            is Auth -> result.authResponse
        }
    }

    /**
     * Fetches the country code with a GET on countryCodeUrl; helper gets null instead of a token.
     */
    override suspend fun getCountryCode(): CountryCodeResponse {
        val builder = HttpRequestBuilder()
        builder.url(authApi.countryCodeUrl)
        builder.headers { helper.addAuthorization(this, null) }
        builder.method = HttpMethod.Get
        val request = HttpStatement(builder, client).execute()

        val resultType = typeOf<CountryCodeResponse>()
        val result = request.call.bodyNullable(TypeInfo(CountryCodeResponse::class, resultType)) as CountryCodeResponse
        return result
    }

    /**
     * Exchanges an Apple authorization code for tokens by posting an OAuth 2.0 authorization_code
     * grant as a URL-encoded form to the token path under appleBaseUrl.
     */
    override suspend fun exchangeAppleCode(code: String, clientSecret: String, redirectUri: String): AppleAuthResponse {
        val builder = HttpRequestBuilder()
        builder.url("${authApi.networkConfiguration.appleBaseUrl}/auth/token")
        val formData = ParametersBuilder()
        formData.append("grant_type", "authorization_code")
        formData.append("client_id", "YOUR_APPLE_SERVICE_ID")
        formData.append("redirect_uri", redirectUri)
        formData.append("code", code)
        formData.append("client_secret", clientSecret)
        // FormDataContent is already encoded content, so bodyType is cleared to keep the JSON
        // serializer from being asked to encode it.
        builder.body = FormDataContent(formData.build())
        builder.bodyType = null
        builder.contentType(ContentType.Application.FormUrlEncoded)
        builder.method = HttpMethod.Post
        val request = HttpStatement(builder, client).execute()

        val resultType = typeOf<AppleAuthResponse>()
        val result = request.call.bodyNullable(TypeInfo(AppleAuthResponse::class, resultType)) as AppleAuthResponse
        return result
    }

    /**
     * Runs an email sign-in or sign-up, turning the server's refusal (400 with an AuthErrorResponse
     * body) into its StorageException; any other failure passes unchanged.
     */
    private suspend inline fun <T> mapAuthErrors(call: () -> T): T = try {
        // Because the function is inline, call can contain suspending calls and its last
        // expression becomes the value returned here.
        call()
    } catch (e: RequestException) {
        // The cause is cast to ResponseException so the parser can read the failed response.
        throw StorageException.SUPPORT.parseAuthError(e.cause as ResponseException) ?: e
    }

    /**
     * Posts the email credentials as JSON to the login path with no auth header, because no token
     * exists before sign-in.
     */
    override suspend fun signIn(params: EmailSignInParams?): AuthResponse = mapAuthErrors {
        val builder = HttpRequestBuilder()
        builder.url("${authApi.networkConfiguration.authBaseUrl}/rest-auth/login/")
        builder.contentType(ContentType.Application.Json)
        if (params == null) {
            builder.body = EmptyContent
        } else {
            builder.body = params
        }
        val bodyType = typeOf<EmailSignInParams>()
        builder.bodyType = TypeInfo(EmailSignInParams::class, bodyType)
        builder.method = HttpMethod.Post
        val request = HttpStatement(builder, client).execute()

        val resultType = typeOf<AuthResponse>()
        val result = request.call.bodyNullable(TypeInfo(AuthResponse::class, resultType)) as AuthResponse
        // This last expression is the lambda's value, which mapAuthErrors returns as the sign-in
        // result.
        result
    }

    /**
     * Posts the sign-up fields as JSON to the registration path; server refusals surface as the
     * StorageException that mapAuthErrors produces.
     */
    override suspend fun register(params: EmailSignUpParams?): AuthResponse = mapAuthErrors {
        val builder = HttpRequestBuilder()
        builder.url("${authApi.networkConfiguration.authBaseUrl}/rest-auth/registration/")
        builder.contentType(ContentType.Application.Json)
        if (params == null) {
            builder.body = EmptyContent
        } else {
            builder.body = params
        }
        val bodyType = typeOf<EmailSignUpParams>()
        builder.bodyType = TypeInfo(EmailSignUpParams::class, bodyType)
        builder.method = HttpMethod.Post
        val request = HttpStatement(builder, client).execute()

        val resultType = typeOf<AuthResponse>()
        val result = request.call.bodyNullable(TypeInfo(AuthResponse::class, resultType)) as AuthResponse
        result
    }

    /**
     * Posts the Apple login parameters as JSON to the apple path; unlike the email calls, it has
     * no error mapping, so failures reach the caller as thrown.
     */
    override suspend fun signInWithApple(params: AppleLoginParams?): AuthResponse {
        val builder = HttpRequestBuilder()
        builder.url("${authApi.networkConfiguration.authBaseUrl}/rest-auth/apple/")
        builder.contentType(ContentType.Application.Json)
        if (params == null) {
            builder.body = EmptyContent
        } else {
            builder.body = params
        }
        val bodyType = typeOf<AppleLoginParams>()
        builder.bodyType = TypeInfo(AppleLoginParams::class, bodyType)
        builder.method = HttpMethod.Post
        val request = HttpStatement(builder, client).execute()

        val resultType = typeOf<AuthResponse>()
        val result = request.call.bodyNullable(TypeInfo(AuthResponse::class, resultType)) as AuthResponse
        return result
    }

    /**
     * Posts the Google login parameters as JSON to the google path; failures propagate unmapped.
     */
    override suspend fun signInWithGoogle(params: GoogleLoginParams?): AuthResponse {
        val builder = HttpRequestBuilder()
        builder.url("${authApi.networkConfiguration.authBaseUrl}/rest-auth/google/")
        builder.contentType(ContentType.Application.Json)
        if (params == null) {
            builder.body = EmptyContent
        } else {
            builder.body = params
        }
        val bodyType = typeOf<GoogleLoginParams>()
        builder.bodyType = TypeInfo(GoogleLoginParams::class, bodyType)
        builder.method = HttpMethod.Post
        val request = HttpStatement(builder, client).execute()

        val resultType = typeOf<AuthResponse>()
        val result = request.call.bodyNullable(TypeInfo(AuthResponse::class, resultType)) as AuthResponse
        return result
    }

    /**
     * Posts the Facebook login parameters as JSON to the facebook path; a null params value sends
     * an empty body, as in the other sign-in calls.
     */
    override suspend fun signInWithFacebook(params: FacebookLoginParams?): AuthResponse {
        val builder = HttpRequestBuilder()
        builder.url("${authApi.networkConfiguration.authBaseUrl}/rest-auth/facebook/")
        builder.contentType(ContentType.Application.Json)
        if (params == null) {
            builder.body = EmptyContent
        } else {
            builder.body = params
        }
        val bodyType = typeOf<FacebookLoginParams>()
        builder.bodyType = TypeInfo(FacebookLoginParams::class, bodyType)
        builder.method = HttpMethod.Post
        val request = HttpStatement(builder, client).execute()

        val resultType = typeOf<AuthResponse>()
        val result = request.call.bodyNullable(TypeInfo(AuthResponse::class, resultType)) as AuthResponse
        return result
    }
}
