/*
 * Immutable instrument record; children nest further records of this type, forming a tree.
 */
package app.model

data class GeneralInstrument(
    val id: Int,
    val name: String?,
    val defaultOrder: Int,
    val isFamily: Boolean,
    val children: List<GeneralInstrument>,
    val iconUrl: String?
)
