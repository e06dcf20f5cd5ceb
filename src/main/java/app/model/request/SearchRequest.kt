/*
 * Bundles a search query and its SearchIndex with the user's instrument, level and genre
 * preference, an optional country code and token, and paging values. It also carries a suggest
 * flag and optional filters. limit and filters may be null.
 */
package app.model.request

import search.FilterItemModel
import search.SearchIndex

data class SearchRequest(
    val searchIndex: SearchIndex,
    val query: String,
    val userInstrument: Int,
    val userLevel: Int,
    val genrePreference: Int,
    val countryCode: String?,
    val token: String?,
    val offset: Int,
    val limit: Int?,
    val suggest: Boolean,
    val filters: List<FilterItemModel>?
)
