package app.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a deep link resolved to: a screen to show over home, or an error. */
sealed class DeepLinkResult : Parcelable

/** A link that could not be followed. */
@Parcelize
data object DeeplinkEmptyState : DeepLinkResult()
