package app.errors

/** An expected failure that is handled where it happens and is not logged. */
open class SilentException(message: String? = null) : Exception(message)

/** An error the user was already told about; not logged. */
open class SilentError(message: String? = null) : Error(message)
