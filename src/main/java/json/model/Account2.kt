package json.model

import kotlinx.serialization.json.JsonObject

/** The parameters Branch parsed from a link, as JSON. */
data class Account2(val value: JsonObject)
