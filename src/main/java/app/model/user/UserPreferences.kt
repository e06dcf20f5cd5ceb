/*
 * Holds a user's optional settings, each defaulting to null, as a Parcelable that
 * kotlinx.serialization can also encode.
 */
package app.model.user

import android.os.Parcelable
import app.model.CountdownMode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UserPreferences(
  val instrumentId: Int? = null,
  val level: LogLevel? = null,
  val genre: Credentials? = null,
  val countdownMode: CountdownMode? = null,
  val tuningFrequency: Int? = null
) : Parcelable {
  /**
   * The array follows constructor order, so index 1 pairs with level, index 3 with countdownMode.
   */
  companion object {
    // Element serializers by index, set where UserPreferencesSerializer needs an enum's
    @JvmField
    val serializers: Array<KSerializer<*>?> =
      arrayOf(null, LogLevel.serializer(), Credentials.serializer(), CountdownMode.serializer(), null)
  }
}
