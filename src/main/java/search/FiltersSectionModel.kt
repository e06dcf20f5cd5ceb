/*
 * Holds a section kind and its items, computing the kind's integer code once at construction, with
 * equality, hashing and toString written by hand. The accessory field is set to null in init and
 * nothing reassigns it, so equality and hashing in practice depend only on kind and items.
 */
package search

import search.FilterSectionKind as AccompanimentKindCompanion

class FiltersSectionModel(
    val kind: AccompanimentKindCompanion,
    val items: List<FilterItemModel>
) {
    val kindCode: Int
    val accessory: FilterItemModel?
    init {
        this.kindCode = kind.code()
        accessory = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiltersSectionModel) return false

        val section = other

        val otherKind = section.kind
        if (kind != otherKind) return false

        if (items != section.items) return false
        if (accessory != section.accessory) return false

        return true
    }

    override fun hashCode(): Int {
        // R8's outlined hash step, written out: (kind * 31 + items) * 31.
        val hash = (kind.hashCode().times(31) + items.hashCode()).times(31)

        val item = accessory
        // A null accessory adds 0, so the final hash is just the kind and items combination
        // multiplied by 31.
        return hash.plus(if (item != null) item.hashCode() else 0)
    }

    override fun toString(): String = "FiltersSectionModel(kind=" + kind + ", items=" + items + ", accessory=" + accessory + ")"

}
