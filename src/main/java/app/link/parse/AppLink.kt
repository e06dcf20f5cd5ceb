package app.link.parse

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A link the app was opened with: parsed by Branch, or only its URL. */
sealed class AppLink {
    /** The Branch parameters of the link that referred the install; none for a raw link. */
    fun referringParameters(): JsonObject = when (this) {
        is ParsedLink -> params.value
        is RawLink -> JsonObject(emptyMap())
    }

    /** The link's parameters: Branch's for a parsed link, the URL's query for a raw one. */
    fun queryParams(): Map<String, JsonElement> = when (this) {
        is ParsedLink -> params.value
        is RawLink -> url.queryParameterNames.associateWith { JsonPrimitive(url.getQueryParameter(it)) }
    }
}
