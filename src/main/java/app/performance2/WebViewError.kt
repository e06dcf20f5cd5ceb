/*
 * Wraps another FailureResult as a web view failure, passing null to the parent.
 */
package app.performance2

import app.error.FailureResult

class WebViewError(val error: FailureResult) : FailureResult(null) {
    /**
     * Equality, hashCode and toString depend only on the wrapped error.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewError) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "WebView(error=$error)"
    }
}
