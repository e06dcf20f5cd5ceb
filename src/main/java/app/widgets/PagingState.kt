/*
 * Holds the paging cursor: offset, page size, whether more results exist, and the last merged
 * request params.
 */
package app.widgets

import app.model.request.WidgetsRequestParams

data class PagingState(
    val offset: Int,
    val limit: Int,
    val hasMoreResult: Boolean,
    val params: WidgetsRequestParams?,
)
