package app.deeplink

import app.model.user.User
import kotlinx.parcelize.Parcelize

/**
 * Deep link to open a contact form.
 */
@Parcelize
data class ContactForm(
  val user: User?
) : DeepLinkResult()
