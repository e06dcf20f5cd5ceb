/*
 * Stateless deep link result for the loading state, kept as a parcelable singleton.
 */
package app.deeplink

import kotlinx.parcelize.Parcelize

@Parcelize
data object DeeplinkLoading : DeepLinkResult()
