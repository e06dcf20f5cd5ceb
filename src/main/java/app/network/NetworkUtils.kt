package app.network

import app.util.findNetworkCause

/** The network failure in an error's cause chain, under the name the widgets' safe call gives it. */
object NetworkUtils {
    fun isNetworkError(error: Throwable): Throwable? = findNetworkCause(error)
}
