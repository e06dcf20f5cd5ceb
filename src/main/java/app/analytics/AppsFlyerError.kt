/*
 * Exception that carries the SDK's error code, when there is one, together with its message.
 */
package app.analytics

data class AppsFlyerError(val code: Int?, override val message: String?) : Exception(message)
