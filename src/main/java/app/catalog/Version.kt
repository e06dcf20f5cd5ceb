/*
 * Serializable version holding its accompaniments plus a mutable selection index that
 * selectedVersion sets.
 */
package app.catalog

import kotlinx.serialization.Serializable
import staticdata.Accompaniment
import staticdata.Staff

@Serializable
data class Version(
    val label: String,
    val sublabel: String,
    val accompaniments: List<Accompaniment>,
) {
    /**
     * Declared in the body, so data-class equals and copy ignore it.
     */
    var selectedAccompanimentIndex: Int = 0

    /** True when the accompaniments cover the left hand, both hands and the right hand. */
    fun coversAllHands(): Boolean {
        return accompaniments
            .filter {
                val required = listOf(
                    Staff.LeftHand,
                    Staff.BothHands,
                    Staff.RightHand,
                ).map { kind -> kind.id }
                it.partKind?.pk in required
            }
            .distinctBy { it.partKind?.pk }
            .size == 3
    }
}
