package auth

import app.auth2.AuthHeaderWriter
import app.model.response.Auth
import app.model.response.UserDeepLink
import app.model.response.UserDeepLinkError
import app.model.response.UserDeepLinkParameters
import app.model.response.UserDeepLinkResponse
import kotlin.reflect.typeOf

class AuthClient(
    val client: db.d_2,
    val authApi: AuthEndpoints,
    val helper: AuthHeaderWriter,
) : AuthApi {

    override suspend fun deleteAccount(token: String): Boolean {
        val builder = pb.d_2()
        o7.i_2.i(builder, "https://auth.app.example/rest-auth/delete-account/")
        o7.i_2.e(builder) { helper.getTokenHeader(this, token) }
        builder.c(ub.t_2.c)
        val request = rb.k(builder, client).b()
        // True only when request.h() equals ub.v_2.i; any other value gives false instead of an
        // exception.
        return request.h() == ub.v_2.i
    }

    override suspend fun exchangeRefreshToken(refreshToken: String): AuthResponse {
        val builder = pb.d_2()
        o7.i_2.i(builder, authApi.jwtRefreshUrl)
        // The refresh token goes through the same header writer as the access token in the other
        // calls, so it replaces the access token in that header for this request.
        o7.i_2.e(builder) { helper.getTokenHeader(this, refreshToken) }
        builder.c(ub.t_2.b)
        val request = rb.k(builder, client).b()

        // typeOf keeps the full KType, including nullability and type arguments, which the class
        // object alone would lose.
        val resultType = typeOf<AuthResponse>()
        // The unchecked cast throws ClassCastException if the decoded value is not an
        // AuthResponse.
        val result = request.c().b(u7.l.b0(AuthResponse::class, resultType, fc.L_2.J(resultType))) as AuthResponse
        return result
    }

    /**
     * This is the only call that maps failures through SerializationException.DEFAULT_POLICY; the
     * others let exceptions pass unchanged.
     */
    override suspend fun fetchAuthToken(user: User?, token: String): AuthResponse {
        try {
            val builder = pb.d_2()
            o7.i_2.i(builder, authApi.userUrl)
            o7.i_2.e(builder) { helper.getTokenHeader(this, token) }
            o0.l.g(builder, ub.b_2.a)
            // a missing body is sent as empty content
            if (user == null) {
                builder.d = vb.b_2.a
            } else {
                builder.d = user
            }
            // The body type stays User even when the empty content is sent.
            val bodyType = typeOf<User>()
            builder.a(u7.l.b0(User::class, bodyType, fc.L_2.J(bodyType)))
            builder.c(ub.t_2.d)
            val request = rb.k(builder, client).b()

            val resultType = typeOf<AuthResponse>()
            val result = request.c().b(u7.l.b0(AuthResponse::class, resultType, fc.L_2.J(resultType))) as AuthResponse
            return result
        } catch (e: Exception) {
            // rethrow as the handled exception when one is produced
            val ex = SerializationException.DEFAULT_POLICY.handle(e)
            // When the policy returns null, the original exception is rethrown unchanged.
            if(ex != null) throw ex
            else throw e
        }
    }

    override suspend fun fetchDeepLink(deepLink: UserDeepLink): AuthResponse? {
        val builder = pb.d_2()
        o7.i_2.i(builder, "https://auth.app.example/branch/")
        // The header is built from the deep link itself, not from a token.
        o7.i_2.e(builder) { helper.getDeepLinkHeader(this, deepLink) }
        o0.l.g(builder, ub.b_2.a)
        val parameters = deepLink.parameters
        if (parameters == null) {
            builder.d = vb.b_2.a
        } else {
            builder.d = parameters
        }
        val bodyType = typeOf<UserDeepLinkParameters>()
        builder.a(u7.l.b0(UserDeepLinkParameters::class, bodyType, fc.L_2.J(bodyType)))
        builder.c(ub.t_2.c)
        val request = rb.k(builder, client).b()

        val resultType = typeOf<UserDeepLinkResponse>()
        // An error response becomes null instead of an exception, so callers must treat null as a
        // failed link.
        return when(val result = request.c().b(u7.l.b0(UserDeepLinkResponse::class, resultType, fc.L_2.J(resultType))) as UserDeepLinkResponse) {
            is UserDeepLinkError -> null
            is Auth -> result.authResponse
        }
    }

    override suspend fun getCountryCode(): CountryCodeResponse {
        val builder = pb.d_2()
        o7.i_2.i(builder, authApi.countryCodeUrl)
        // No token is passed here, unlike the other authenticated calls.
        o7.i_2.e(builder) { helper.getAuthHeader(this) }
        builder.c(ub.t_2.b)
        val request = rb.k(builder, client).b()

        val resultType = typeOf<CountryCodeResponse>()
        val result = request.c().b(u7.l.b0(CountryCodeResponse::class, resultType, fc.L_2.J(resultType))) as CountryCodeResponse
        return result
    }

    override suspend fun exchangeAppleCode(code: String, clientSecret: String, redirectUri: String): AppleAuthResponse {
        val builder = pb.d_2()
        o7.i_2.i(builder, "https://appleid.apple.com/auth/token")
        val formData = o7.i_2.a()
        formData.C("grant_type", "authorization_code")
        formData.C("client_id", "YOUR_APPLE_SERVICE_ID")
        formData.C("redirect_uri", redirectUri)
        formData.C("code", code)
        formData.C("client_secret", clientSecret)
        // The body is the form-field map, not a serializable object. Fields are added by name, and
        // all five are always sent.
        builder.d = jb.k(ub.B_2(formData.i as Map<String, List<String>>))
        // Given null here, not a KType as in the JSON calls, because the body is the form map.
        builder.a(null)
        o0.l.g(builder, ub.b_2.c)
        builder.c(ub.t_2.c)
        val request = rb.k(builder, client).b()

        val resultType = typeOf<AppleAuthResponse>()
        val result = request.c().b(u7.l.b0(AppleAuthResponse::class, resultType, fc.L_2.J(resultType))) as AppleAuthResponse
        return result
    }

    /**
     * signIn, register and the three provider sign-ins send no header from helper; only the body
     * carries credentials.
     */
    override suspend fun signIn(params: EmailSignInParams?): AuthResponse {
        val builder = pb.d_2()
        o7.i_2.i(builder, "https://auth.app.example/rest-auth/login/")
        o0.l.g(builder, ub.b_2.a)
        if (params == null) {
            builder.d = vb.b_2.a
        } else {
            builder.d = params
        }
        val bodyType = typeOf<EmailSignInParams>()
        builder.a(u7.l.b0(EmailSignInParams::class, bodyType, fc.L_2.J(bodyType)))
        builder.c(ub.t_2.c)
        val request = rb.k(builder, client).b()

        val resultType = typeOf<AuthResponse>()
        val result = request.c().b(u7.l.b0(AuthResponse::class, resultType, fc.L_2.J(resultType))) as AuthResponse
        return result
    }

    override suspend fun register(params: EmailSignUpParams?): AuthResponse {
        val builder = pb.d_2()
        o7.i_2.i(builder, "https://auth.app.example/rest-auth/registration/")
        o0.l.g(builder, ub.b_2.a)
        if (params == null) {
            builder.d = vb.b_2.a
        } else {
            builder.d = params
        }
        val bodyType = typeOf<EmailSignUpParams>()
        builder.a(u7.l.b0(EmailSignUpParams::class, bodyType, fc.L_2.J(bodyType)))
        builder.c(ub.t_2.c)
        val request = rb.k(builder, client).b()

        val resultType = typeOf<AuthResponse>()
        val result = request.c().b(u7.l.b0(AuthResponse::class, resultType, fc.L_2.J(resultType))) as AuthResponse
        return result
    }

    override suspend fun signInWithApple(params: AppleLoginParams?): AuthResponse {
        val builder = pb.d_2()
        o7.i_2.i(builder, "https://auth.app.example/rest-auth/apple/")
        o0.l.g(builder, ub.b_2.a)
        if (params == null) {
            builder.d = vb.b_2.a
        } else {
            builder.d = params
        }
        val bodyType = typeOf<AppleLoginParams>()
        builder.a(u7.l.b0(AppleLoginParams::class, bodyType, fc.L_2.J(bodyType)))
        builder.c(ub.t_2.c)
        val request = rb.k(builder, client).b()

        val resultType = typeOf<AuthResponse>()
        val result = request.c().b(u7.l.b0(AuthResponse::class, resultType, fc.L_2.J(resultType))) as AuthResponse
        return result
    }

    override suspend fun signInWithGoogle(params: GoogleLoginParams?): AuthResponse {
        val builder = pb.d_2()
        o7.i_2.i(builder, "https://auth.app.example/rest-auth/google/")
        o0.l.g(builder, ub.b_2.a)
        if (params == null) {
            builder.d = vb.b_2.a
        } else {
            builder.d = params
        }
        val bodyType = typeOf<GoogleLoginParams>()
        builder.a(u7.l.b0(GoogleLoginParams::class, bodyType, fc.L_2.J(bodyType)))
        builder.c(ub.t_2.c)
        val request = rb.k(builder, client).b()

        val resultType = typeOf<AuthResponse>()
        val result = request.c().b(u7.l.b0(AuthResponse::class, resultType, fc.L_2.J(resultType))) as AuthResponse
        return result
    }

    override suspend fun signInWithFacebook(params: FacebookLoginParams?): AuthResponse {
        val builder = pb.d_2()
        o7.i_2.i(builder, "https://auth.app.example/rest-auth/facebook/")
        o0.l.g(builder, ub.b_2.a)
        if (params == null) {
            builder.d = vb.b_2.a
        } else {
            builder.d = params
        }
        val bodyType = typeOf<FacebookLoginParams>()
        builder.a(u7.l.b0(FacebookLoginParams::class, bodyType, fc.L_2.J(bodyType)))
        builder.c(ub.t_2.c)
        val request = rb.k(builder, client).b()

        val resultType = typeOf<AuthResponse>()
        val result = request.c().b(u7.l.b0(AuthResponse::class, resultType, fc.L_2.J(resultType))) as AuthResponse
        return result
    }
}
