package app.deeplink

import kotlinx.parcelize.Parcelize

/**
 * Deep link to premium.
 *
 * @param isLoggedIn Whether the user of the device is already logged in.
 */
@Parcelize
data class DeeplinkPremium(
  val isLoggedIn: Boolean,
) : DeepLinkResult()
