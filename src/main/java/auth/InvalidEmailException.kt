/*
 * InvalidEmailException carries a message and an optional Ktor ResponseException cause, hands both
 * to StorageException, and bases equals, hashCode and toString on the pair.
 */
package auth

import io.ktor.client.plugins.ResponseException as e_2

class InvalidEmailException(
  override val message: String?,
  cause: e_2?,
) : StorageException(message, cause) {
  override val cause: Throwable? = cause

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InvalidEmailException) return false
    if (message != other.message) return false
    if (cause != other.cause) return false
    return true
  }

  override fun hashCode(): Int {
    // A null message or cause hashes as 0. For example, both null gives 31 * 0 + 0 = 0.
    var result = message?.hashCode() ?: 0
    result = 31 * result + (cause?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "InvalidEmail(message=$message, cause=$cause)"
  }
}
