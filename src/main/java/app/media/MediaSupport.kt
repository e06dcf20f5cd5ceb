package app.media

import auth.AuthErrorResponse
import auth.InvalidEmailException
import auth.InvalidPasswordException
import auth.StorageException
import auth.WrongCredentialsException
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException

/**
 * The auth error mapping of this merged class. Its library members (media3 subtitle parsers and
 * sample streams, codec lists, emoji and Compose text helpers, Facebook's token manager, and the
 * rest) stand in MediaSupportLibrary.kt, out of the build (README says so).
 */
class MediaSupport {
    /**
     * Only 400 responses are parsed. Priority is the email, then password, then password1, then
     * non-field errors, using the first entry. An empty list or a body that fails to decode yields
     * null.
     */
    suspend fun parseAuthError(exception: ResponseException): StorageException? {
        if (exception.response.status != HttpStatusCode.BadRequest) {
            return null
        }
        try {
            val body = exception.response.body<AuthErrorResponse>()
            val otherErrors = body.nonFieldErrors
            val secondaryFieldErrors = body.password1
            val fieldErrors = body.password
            val primaryErrors = body.email
            return if (primaryErrors != null) {
                InvalidEmailException(primaryErrors.first(), exception)
            } else if (fieldErrors != null) {
                InvalidPasswordException(fieldErrors.first(), exception)
            } else if (secondaryFieldErrors != null) {
                InvalidPasswordException(secondaryFieldErrors.first(), exception)
            } else if (otherErrors != null) {
                WrongCredentialsException(otherErrors.first(), exception)
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
    }
}
