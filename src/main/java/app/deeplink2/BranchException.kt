/*
 * An exception carrying a Branch error code and message. It is compared and hashed by those two
 * values, so two errors with the same code and text are equal.
 */
package app.deeplink2

import io.branch.referral.BranchError

class BranchException(
    val errorCode: Int,
    override val message: String
) : Exception(message) {
    /**
     * Copies the code and message out of a BranchError.
     */
    constructor(branchError: BranchError) : this(branchError.errorCode, branchError.message)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BranchException) return false

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode
        // Mixes the code with the message hash by the usual factor of 31, so the hash agrees with
        // equals.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString() = "BranchException(errorCode=$errorCode, message=$message)"
}
