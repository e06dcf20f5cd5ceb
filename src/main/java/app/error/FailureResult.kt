package app.error

/** A failure that a screen shows and may retry; [cause] is the error behind it, if any. */
abstract class FailureResult(cause: Throwable? = null) : Exception(cause)
