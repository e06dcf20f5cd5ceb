package app.network

import io.ktor.http.HeadersBuilder

/**
 * Carries a token so an auth header block can be passed around as a function value.
 */
class HeaderLambda(
    private val owner: AuthenticatedApi,
    private val value: String,
    private val id: Int
) : (HeadersBuilder) -> Unit {

    // Every variant writes the auth header in the same way.
    override fun invoke(headers: HeadersBuilder) {
        when (id) {
            0 -> owner.helper.addAuthHeader(headers, value)
            1 -> owner.helper.addAuthHeader(headers, value)
            else -> owner.helper.addAuthHeader(headers, value)
        }
    }
}
