/*
 * Records a picked item's position and optional section, mapped to analytics property names, with
 * null section fields left out.
 */
package app.analytics2

data class SelectionContext(
    val sectionTag: String?,
    val sectionIndex: Int?,
    val itemIndex: Int
) {

    val properties by lazy {
        listOf(
            "menu_tag" to sectionTag,
            "menu_index" to sectionIndex,
            "position" to itemIndex
        )
            .filterNot { (_, value) -> value == null }
            .toMap()
    }
}
