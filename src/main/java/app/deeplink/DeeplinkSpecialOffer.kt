package app.deeplink

import kotlinx.parcelize.Parcelize

/**
 * Deep link for special offer.
 *
 * @param isLoggedIn Whether the user of the device is already logged in.
 */
@Parcelize
data class DeeplinkSpecialOffer(
  val isLoggedIn: Boolean
) : DeepLinkResult()
