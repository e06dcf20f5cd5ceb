// Stand-in for the Sentry Android SDK (io.sentry:sentry-android), which no registry here serves:
// only the performance-tracing calls that the app makes. No transaction is ever started in this
// build, so there is no current span and the app's span calls are skipped.
package io.sentry

object Sentry {
    /** The span of the transaction running on this thread, if any. */
    @JvmStatic
    fun getSpan(): ISpan? = null
}

interface ISpan {
    fun startChild(operation: String, description: String?): ISpan
    fun setStatus(status: SpanStatus?)
    fun setThrowable(throwable: Throwable?)
    fun finish()
    fun finish(status: SpanStatus?)
}

enum class SpanStatus { OK, INTERNAL_ERROR }
