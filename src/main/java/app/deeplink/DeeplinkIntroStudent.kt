package app.deeplink

import kotlinx.parcelize.Parcelize

/**
 * Deep link for intro student users.
 */
@Parcelize
data class DeeplinkIntroStudent(
  val expirationDate: String,
) : DeepLinkResult()
