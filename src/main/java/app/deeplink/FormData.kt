package app.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A description page's form: the scheme and type it opens, with an optional bundle (ParcelableCreator
 * type 10 reads them in this order).
 */
@Serializable
@Parcelize
data class FormData(
  val scheme: String,
  val type: String,
  val bundle: String? = null
) : Parcelable
