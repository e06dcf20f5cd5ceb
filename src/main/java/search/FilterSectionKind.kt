package search

/** The sections of the search filters sheet, in the order the sheet shows them. */
enum class FilterSectionKind {
    INSTRUMENT, ORIGINAL_COMPOSITION, DIFFICULTY, ACCOMPANIMENT, GENRE;

    fun code() = ordinal
}
