/*
 * A failure result that names the file URL whose checksum failed, and two instances are equal
 * exactly when their URLs match.
 */
package app.audio2

import app.error.FailureResult

class InvalidCheckSum(val fileUrl: String) : FailureResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvalidCheckSum) return false

        if (fileUrl != other.fileUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return fileUrl.hashCode()
    }

    override fun toString(): String {
        return "InvalidCheckSum(fileUrl=$fileUrl)"
    }
}
