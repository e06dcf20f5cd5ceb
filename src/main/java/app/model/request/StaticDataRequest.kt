/*
 * Holds only an optional platform string, which is null unless one is supplied.
 */
package app.model.request

data class StaticDataRequest(
    val platform: String? = null
)
