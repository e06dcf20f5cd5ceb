package app.network

import java.io.IOException

/** A network failure that is expected (offline, cancelled) and not logged. */
open class QuietException(message: String? = null) : IOException(message)
