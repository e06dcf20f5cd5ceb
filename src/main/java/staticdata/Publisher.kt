/*
 * Serializable publisher record with a required pk, an optional name and a staticDataId defaulting
 * to 0.
 */
package staticdata

import kotlinx.serialization.Serializable

@Serializable
data class Publisher(
    val pk: Int,
    val name: String? = null,
    val staticDataId: Int = 0
) {
    companion object
}
