package app.navroute

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a deep link leads in the app (resolveNavRoute); the home screen follows it. */
abstract class DeepLinkAction : Parcelable {
    @Parcelize data object MyMusic : DeepLinkAction()

    @Parcelize data object Discover : DeepLinkAction()

    @Parcelize data object Search : DeepLinkAction()

    @Parcelize data object Account : DeepLinkAction()

    /** The support contact. */
    @Parcelize data object Contact : DeepLinkAction()

    /** The special offer, opened through the subscription launcher. */
    @Parcelize data object SpecialOffer : DeepLinkAction()
}

/** The name the route classes and the resolver give it. */
typealias NavRoute = DeepLinkAction

/** The path segments of app and web links that carry a piece or a collection id after them. */
enum class InstrumentSerializer(private val segment: String) {
    Piece("piece"),
    Pieces("pieces"),
    Collection("collection");

    /** The segment after this one in the link's path, as in https://host/piece/42. */
    fun extractId(url: Uri): String? {
        val segments = url.pathSegments
        val index = segments.indexOf(segment)
        return if (index < 0) null else segments.getOrNull(index + 1)
    }
}
