/*
 * Serves a search screen's widget requests by calling the supplied suspend function and merging
 * the returned page into the paginated results as OPUS_SEARCH_ALL widgets with the "composer"
 * string; the same function is also handed to SearchViewModel.
 */
package app.results.ui

import app.analytics.AnalyticsRepository
import app.data.UserRepository
import app.model.WidgetType
import app.model.request.WidgetsRequestParams
import app.result.CollectionCards as SearchResponse
import app.widgets2.WidgetsResult
import app.widgets.SearchViewModel

class ParamsRequestHandler(
    userRepository: UserRepository,
    analytics: AnalyticsRepository,
    private val function: suspend (WidgetsRequestParams) -> SearchResponse,
) : SearchViewModel(userRepository, analytics, function) {

    override suspend fun requestWidgets(params: WidgetsRequestParams): WidgetsResult {
        val result = function(params)
        return this.mergePaginatedResult(params, result as SearchResponse, WidgetType.OPUS_SEARCH_ALL, "composer")
    }
}
