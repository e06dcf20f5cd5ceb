package factories

import app.network.RequestException
import auth.InvalidFirstNameException
import auth.InvalidLastNameException
import auth.InvalidNicknameException
import auth.PatchUserErrorResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode

/** The error policy of the auth calls ([kind] 23: the user update). */
class DerivedValueFactory(private val kind: Int) {
    /**
     * The field error that a refused user update carries (400 with a PatchUserErrorResponse
     * body), as its exception; null for any other failure.
     */
    suspend fun handle(e: Exception): Exception? {
        val response = ((e as? RequestException)?.cause as? ResponseException ?: e as? ResponseException)?.response
            ?: return null
        if (response.status != HttpStatusCode.BadRequest) return null
        val error = runCatching { response.body<PatchUserErrorResponse>() }.getOrNull()?.errors?.firstOrNull()
            ?: return null
        return when (error.field) {
            "nickname" -> InvalidNicknameException(error.message, e)
            "first_name" -> InvalidFirstNameException(error.message, e)
            "last_name" -> InvalidLastNameException(error.message, e)
            else -> null
        }
    }
}
