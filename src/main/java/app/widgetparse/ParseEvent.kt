package app.widgetparse

import app.widgets2.WidgetsResult

/**
 * A widgets request's outcome: SafeCallLambda makes it from requestWidgets, and ActionCollector
 * kind 3 puts it into the search's state.
 */
sealed interface ParseEvent

class ParseSuccess(val data: WidgetsResult) : ParseEvent

/** A failed request; [error] is a NoNetworkError or one of the errors below. */
class ErrorResult(val error: Throwable) : ParseEvent

/** An error that a request has already classified: SafeCallLambda passes it on as it is. */
open class ParseError(cause: Throwable? = null) : Exception(cause)

/** A request cancelled before its end; it is logged, and no error is shown for it. */
object CancelledError : ParseError()
typealias ParseErrorSub = CancelledError

class OtherError(cause: Throwable) : ParseError(cause)
