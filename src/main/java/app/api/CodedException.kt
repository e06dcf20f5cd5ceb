package app.api

/** An error that carries the server's or the SDK's status [code]. */
open class CodedException(message: String?, val code: Int?) : Exception(message)
