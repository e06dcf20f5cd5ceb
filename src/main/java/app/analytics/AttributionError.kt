/*
 * Exception for attribution failures and malformed conversion payloads, which carry no error code.
 */
package app.analytics

data class AttributionError(override val message: String?) : Exception(message)
