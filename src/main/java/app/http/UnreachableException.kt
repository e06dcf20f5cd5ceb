package app.http

import java.io.IOException

/** A request whose server could not be reached (the connection was refused or timed out). */
class UnreachableException(cause: Throwable) : IOException(cause)
