package app.ui.error

/** An error a screen shows: its kind, what retrying does and, where there is one, the way back. */
data class Error(val type: ErrorType, val retry: () -> Unit, val back: (() -> Unit)? = null)

/** The two errors the screens tell apart. */
sealed interface ErrorType

/** No connection, or the server could not be reached. */
data object NetworkErrorType : ErrorType

/** Anything else. */
data object GenericErrorType : ErrorType
