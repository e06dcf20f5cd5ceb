package app.link.parse

import android.net.Uri



/**
 * A link that carries only its source [url].
 */
public data class RawLink(
    /**
     * The [Uri] that represents the raw source of this link.
     */
    val url: Uri
) : AppLink() {

    /**
     * Replaces the generated toString only. Equality still compares url.
     */
    override fun toString(): String {
        return "Raw(url=$url)"
    }
}
