package auth

/** A user update the auth server refused for one of the user's fields. */
abstract class PatchUserException(message: String?, cause: Exception?) : SerializationException(message, cause) {
    /** The server's message for the refused field. */
    val errorMessage: String? get() = message
}
