/*
 * Carries a user's subscription record with every field nullable and null by default, and derives
 * an expiry Date and a premium-plan flag from it. Encoding goes through
 * UserSubscriptionSerializer, which uses snake_case keys.
 */
package app.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Date

@Parcelize
@Serializable(with = UserSubscriptionSerializer::class)
data class UserSubscription(
  val productId: String? = null,
  val expiresDate: String? = null,
  val purchaseDate: String? = null,
  val isPromotion: Boolean? = null,
  val store: String? = null,
  val isFreeSubscription: Boolean? = null,
  val isTrialPeriod: Boolean? = null,
  val isInIntroOfferPeriod: Boolean? = null,
  val isGracePeriod: Boolean? = null,
  val isSwitchedOff: Boolean? = null
) : Parcelable {
  val parseExpiresDate: Date? get() = expiresDate?.let {
    // A new formatter is built on each read; the pattern wants text with a zone offset such as Z
    // or +02, and parse throws ParseException when the text does not start in that form.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse(it)
  }

  /**
   * Example: store "premium" with productId "price_x" gives false, while a null productId gives
   * true.
   */
  val isPremiumPlan: Boolean get() = store == "premium"
    && productId?.startsWith("price_") != true
}
