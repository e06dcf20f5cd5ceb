/*
 * Wraps a failed FFmpegKit session as an exception, copying its return code and failure stack
 * trace when it is built, so equality, hashing and the string form depend only on those two
 * values.
 */
package app.audio2

import com.arthenica.ffmpegkit.FFmpegSession as b_2

class FFmpegError(session: b_2) : Exception() {
    val returnCode: Int? = session.returnCode?.value
    val failStackTrace: String? = session.failStackTrace

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FFmpegError) return false

        if (returnCode != other.returnCode) return false
        if (failStackTrace != other.failStackTrace) return false

        return true
    }

    override fun hashCode(): Int {
        // A null return code hashes to 0.
        var result = returnCode.hashCode()
        result = 31 * result + failStackTrace.hashCode()
        return result
    }

    override fun toString(): String {
        return "FFMpegError(returnCode=$returnCode, failStackTrace=$failStackTrace)"
    }
}
