/*
 * Deep link result for a connection error, carrying a single withRetry flag.
 */
package app.deeplink

import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorNoConnection(
  val withRetry: Boolean,
) : DeepLinkResult()
