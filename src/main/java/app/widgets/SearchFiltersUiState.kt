/*
 * Holds the search bar's query, filter panel flag, chosen filters, focus and search index.
 */
package app.widgets

import search.SearchIndex

data class SearchFiltersUiState(
    val query: String?,
    val showFilters: Boolean,
    val filters: List<Any>,
    val focused: Boolean,
    val searchIndex: SearchIndex?,
)
