package util

import android.net.Uri

/** Values read off a link's URL. */
object DeepLinkDerivedValues {
    /** The URL's query parameters, each with its first value. */
    fun parametersOf(url: Uri): Map<String, String?> =
        url.queryParameterNames.associateWith { url.getQueryParameter(it) }
}
