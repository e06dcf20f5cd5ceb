package search

/** The catalog index a search runs in; [indexName] is its path and analytics name. */
enum class SearchIndex(val indexName: String) { PIECES("pieces"), COLLECTIONS("collections"), AUTHORS("authors") }
