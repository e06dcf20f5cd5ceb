/*
 * Holds the content of a description page. Every field is optional and defaults to null, and the
 * class can be passed through both kotlinx serialization and Android parcels.
 */
package app.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DescriptionPageData(
  val imageUrl: String? = null,
  val imageResource: Int? = null,
  val animUrl: String? = null,
  val animResource: Int? = null,
  val title: Int? = null,
  val subtitle: Int? = null,
  val titleString: String? = null,
  val content: String? = null,
  val formData: FormData? = null,
  val primaryButtonTitle: Int? = null,
  val secondaryButtonTitle: Int? = null
) : Parcelable
