package app.widgetparse

import java.io.IOException

/** A request that failed for want of a network (no route to the host, no name resolution). */
class NoNetworkError(cause: Throwable) : IOException(cause)
