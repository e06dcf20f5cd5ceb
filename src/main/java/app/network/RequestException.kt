package app.network

import io.ktor.client.plugins.ResponseException

/** A request the server refused or failed: [statusCode] is its HTTP status. */
class RequestException(val statusCode: Int, cause: ResponseException) :
    Exception("HTTP $statusCode from ${cause.response.call.request.url}", cause)
