package conversion

import org.json.JSONObject

/** Conversions of the JSON that outside SDKs hand the app. */
object MetronomeControls {
    /** The object's entries as a map. */
    fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { json.opt(it) }
}
