package app.deeplink

import android.os.Parcelable

/** What a deep link resolved to: a screen to show over home, or an error. */
sealed class DeepLinkResult : Parcelable
