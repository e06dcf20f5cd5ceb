/*
 * An image for a device: a background color plus an optional placeholder, asset, x1 to x3 variants
 * and URL.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Encoded by DeviceImageSerializer instead of a plugin-generated serializer, and parcelable for
 * Android.
 */
@Serializable(with = DeviceImageSerializer::class)
@Parcelize
data class DeviceImage(
    val backgroundColor: String?,
    val placeholder: String? = null,
    val asset: String? = null,
    val x1: String? = null,
    val x2: String? = null,
    val x3: String? = null,
    val url: String? = null,
) : Parcelable
