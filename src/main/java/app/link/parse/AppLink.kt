package app.link.parse

import kotlinx.serialization.json.JsonObject

/** A link the app was opened with: parsed by Branch, or only its URL. */
sealed class AppLink {
    /** The Branch parameters of the link that referred the install; none for a raw link. */
    fun referringParameters(): JsonObject = when (this) {
        is ParsedLink -> params.value
        is RawLink -> JsonObject(emptyMap())
    }
}
