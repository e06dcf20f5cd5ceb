/*
 * Wraps an AuthResponse as a UserDeepLinkResponse subtype; equality, hashing and the printed form
 * all come from the wrapped value alone, and AuthSerializer gives it the same wire shape.
 */
package app.model.response

import auth.AuthResponse
import kotlinx.serialization.Serializable

@Serializable(with = AuthSerializer::class)
class Auth(val authResponse: AuthResponse) : UserDeepLinkResponse() {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        return if (o !is Auth) false else authResponse == o.authResponse
    }

    override fun hashCode(): Int {
        return authResponse.hashCode()
    }

    override fun toString(): String {
        return "Auth(authResponse=$authResponse)"
    }
}
