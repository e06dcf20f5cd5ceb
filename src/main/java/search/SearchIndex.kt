package search

/** The catalog index a search runs in. */
enum class SearchIndex { PIECES, COLLECTIONS, AUTHORS }
