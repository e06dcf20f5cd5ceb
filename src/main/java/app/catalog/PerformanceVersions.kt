/*
 * Flattens an opus's nested version groups into single version and accompaniment lists. It then
 * resolves which version holds the piece's chosen accompaniment and marks that accompaniment's
 * position on it.
 */
package app.catalog

import app.model.Opus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import staticdata.Accompaniment

@Serializable
data class PerformanceVersions(
    val opus: Opus,
    @SerialName("version_groups") val versionGroups: List<VersionGroup>,
) {
    /**
     * Order runs group by group, then difficulty group, then version as listed.
     */
    val versions: List<Version> = versionGroups.flatMap { grp ->
        grp.difficultyGroups.flatMap { it.versions }
    }

    val accompaniments: List<Accompaniment> = versions.flatMap { it.accompaniments }

    val hasSeveralAccompaniments: Boolean = versions.size > 1

    /** Printing is allowed only when the piece lists no publishers. */
    val isPrintAllowed: Boolean = opus.piece?.publishers.isNullOrEmpty()

    fun findVersion(pk: Int?): Version? {
        if (pk == null) return null
        return versions.firstOrNull { v -> v.accompaniments.any { it.pk == pk } }
    }

    fun findSelectedAccompaniment(): Accompaniment? {
        val pk = opus.piece?.accompaniment?.pk ?: return null
        return accompaniments.firstOrNull { it.pk == pk }
    }

    fun selectedVersion(): Version? {
        val selected = findSelectedAccompaniment()
        val v = findVersion(selected?.pk)
        // Mutates the found Version in place. The index is always found because findVersion
        // matched the same pk, and a null selection leaves nothing set.
        v?.selectedAccompanimentIndex = v?.accompaniments?.indexOfFirst { it.pk == selected?.pk } ?: 0
        return v
    }

    companion object {
        /**
         * Instance with no groups, so every lookup on it returns null.
         */
        val EMPTY = PerformanceVersions(
            opus = Opus(0, "", null, null),
            versionGroups = emptyList(),
        )
    }
}
