package app.util

import app.http.UnreachableException
import app.network.RequestException
import app.widgetparse.NoNetworkError

/** The network failure in the error's cause chain, or null when the error has none. */
fun findNetworkCause(error: Throwable): Throwable? =
    generateSequence(error) { it.cause }
        .firstOrNull { it is NoNetworkError || it is UnreachableException || it is RequestException }
