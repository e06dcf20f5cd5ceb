/*
 * Bundles the instrument, level and genre codes with optional country, token, search, filter and
 * paging inputs for one widgets request.
 */
package app.model.request

import search.FilterItemModel
import search.SearchIndex

data class WidgetsRequestParams(
    val instrument: Int,
    val level: Int,
    val genre: Int,
    val countryCode: String?,
    val token: String?,
    val searchIndex: SearchIndex?,
    val query: String?,
    val filters: List<FilterItemModel>?,
    val offset: Int?,
    val limit: Int?
)
