/*
 * Exception subtype of PatchUserException whose equality and hash depend only on message and
 * cause, so two instances with equal message and cause match; toString prints both.
 */
package auth

public class InvalidFirstNameException(
  message: String?,
  cause: Exception?,
) : PatchUserException(message, cause) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InvalidFirstNameException) return false

    if (message != other.message) return false
    if (cause != other.cause) return false

    return true
  }

  override fun hashCode(): Int {
    var result: Int = message?.hashCode() ?: 0
    result = 31 * result + (cause?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "InvalidFirstName(message=$message, cause=$cause)"
}
