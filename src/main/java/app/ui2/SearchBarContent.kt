/*
 * Composable entry point for the search bar. It passes its flags, text, filter sections and four
 * callbacks, unchanged and in the same order, to AbstractValueEncoder.showSearchBar.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.ui.common.AbstractValueEncoder
import search.FiltersSectionModel

@Composable
fun SearchBarContent(
    showClear: Boolean,
    enabled: Boolean,
    searchText: String,
    filters: List<FiltersSectionModel>,
    onSearch: (String) -> Unit,
    showFilters: () -> Unit,
    resetFilters: () -> Unit,
    onBackClick: () -> Unit,
) {
    AbstractValueEncoder.showSearchBar(
        showClear,
        enabled,
        searchText,
        filters,
        onSearch,
        showFilters,
        resetFilters,
        onBackClick,
    )
}
