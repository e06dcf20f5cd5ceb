package app.results.ui

import app.analytics.AnalyticsRepository
import app.data.UserRepository
import app.model.WidgetType
import app.model.request.WidgetsRequestParams
import app.model.response.SearchResponse
import app.widgets.SearchViewModel

class ParamsRequestHandler(
    userRepository: UserRepository,
    analytics: AnalyticsRepository,
    function: suspend (WidgetsRequestParams) -> Any?,
) : SearchViewModel(userRepository, analytics, function) {

    override suspend fun requestWidgets(params: WidgetsRequestParams): Any? {
        // The fetch must return a SearchResponse, which is merged under OPUS_SEARCH_ALL with the
        // "composer" key.
        val result = function(params)
        return this.mergePaginatedResult(params, result as SearchResponse, WidgetType.OPUS_SEARCH_ALL, "composer")
    }
}
