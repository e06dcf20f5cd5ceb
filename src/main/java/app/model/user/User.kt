/*
 * Holds a user's profile, token and subscription, works out the subscription status from the
 * expiry date, and carries the whole record through Android parcels and, via UserSerializer,
 * through kotlinx.serialization. The companion's serializers array uses the same index order as
 * UserSerializer's descriptor, so the two must change together. The order of writes in
 * writeToParcel is the order any parcel reader has to follow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.user

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreatorFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import java.util.Date

@Serializable(with = UserSerializer::class)
data class User(
    val id: Int = 0,
    val userId: String? = null,
    val username: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val nickname: String? = null,
    val loginMethods: List<String>? = null,
    val email: String? = null,
    val token: String? = null,
    val tokenExpired: Boolean = false,
    val avatar: String? = null,
    val isTeacher: Boolean? = null,
    val status: UserStatus? = null,
    val countryCode: String? = null,
    val preferences: UserPreferences,
    val subscription: UserSubscription? = null) : Parcelable {

  /**
   * This is true when there is no expiry date or the expiry is at or after now. It is false only
   * when there is no subscription or the expiry is in the past. A subscription that expires one
   * second from now counts as active.
   */
  val isSubscriptionActive: Boolean
    get() {
      return when (subscription) {
        null -> false
        else  -> subscription.parseExpiresDate
          ?.let { it >= Date() }
          ?: true
      }
    }

  /**
   * The checks run in a fixed order: expiry, then isPremiumPlan, then isSwitchedOff, then
   * isTrialPeriod, so a premium plan wins over a switched-off flag. Example: an expiry of
   * yesterday, no premium plan and isTrialPeriod true gives ExpiredTrial, while the same values
   * with an expiry of tomorrow give Trial.
   */
  val subscriptionState: AccountType
    get() {
      val isActive: AccountType = if (subscription != null) {
        val isNotExpired: Boolean
        // A missing expiry date becomes the far future, so a subscription without one always takes
        // the not-expired branch.
        val expirationDate = subscription.parseExpiresDate ?: Date(Long.MAX_VALUE)
        isNotExpired = expirationDate >= Date()
        val isFreeTrialAlreadyUsed = subscription.isTrialPeriod

        if (isNotExpired) {
          if (subscription.isPremiumPlan) {
            AccountType.PremiumNonPaying
          } else if (subscription.isSwitchedOff == true) {
            AccountType.SwitchedOff
          } else if (isFreeTrialAlreadyUsed == true) {
            AccountType.Trial
          } else {
            AccountType.Premium
          }
        } else if (subscription.isPremiumPlan) {
          // An expired premium plan drops straight to FreeUser and never reaches Expired or
          // ExpiredTrial.
          AccountType.FreeUser
        } else {
          val isExpired = subscription
            .parseExpiresDate
            ?.let { it < Date() }
            ?: false

          if (isExpired) {
            if (isFreeTrialAlreadyUsed == true) {
              AccountType.ExpiredTrial
            } else {
              AccountType.Expired
            }
          } else AccountType.FreeUser
        }
      } else {
        AccountType.FreeUser
      }

      return isActive
    }

  /**
   * With a null token, null == false evaluates to false, so a null token fails just like an empty
   * one, and any token with tokenExpired set also fails.
   */
  fun hasValidToken(): Boolean {
    return token?.isEmpty() == false && !tokenExpired
  }

  override fun describeContents() = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(this.id)
    parcel.writeString(this.userId)
    parcel.writeString(this.username)
    parcel.writeString(this.firstName)
    parcel.writeString(this.lastName)
    parcel.writeString(this.displayName)
    parcel.writeString(this.nickname)
    parcel.writeStringList(this.loginMethods)
    parcel.writeString(this.email)
    parcel.writeString(this.token)
    parcel.writeInt(if (this.tokenExpired) 1 else 0)
    parcel.writeString(this.avatar)

    // Nullable fields from here on are written with a presence int: 1 followed by the value, or 0
    // alone. A reader must read that flag before reading any value.
    isTeacher?.let {
      parcel.writeInt(1)
      parcel.writeInt(if (it) 1 else 0)
    } ?: parcel.writeInt(0)

    status?.let {
      parcel.writeInt(1)
      // The enum is stored by its name, so renaming a UserStatus constant stops parcels that hold
      // the old name from being read.
      parcel.writeString(it.name)
    } ?: parcel.writeInt(0)

    parcel.writeString(this.countryCode)
    // preferences is non-null, so it is written inline with no presence flag.
    preferences.writeToParcel(parcel, flags)

    subscription?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, flags)
    } ?: parcel.writeInt(0)
  }

  companion object {
    /** A user with nothing set, the row that stands in for a signed-out user. */
    fun empty() = User(preferences = UserPreferences())

    @JvmField
    val CREATOR: Parcelable.Creator<User> = ParcelCreatorFactory(5)

    // Element serializers by index, only set where the element needs a non-primitive serializer
    @JvmField
    val serializers: Array<KSerializer<*>?> = arrayOf(
      null, null, null, null, null, null, null,
      ListSerializer(StringSerializer),
      null, null, null, null, null,
      createSimpleEnumSerializer("com.velratix.metronaut.core.model.user.UserStatus", UserStatus.values()),
      null, null, null
    )
  }
}
