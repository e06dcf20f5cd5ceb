package app.classloader

import sorting.ItemComparisons
import sorting.SortableItem

// Items without a defined order compare as equal
val sortableItemComparator: (SortableItem, SortableItem) -> Int = { o1, o2 ->
    ItemComparisons.compare(o1, o2) ?: 0
}
