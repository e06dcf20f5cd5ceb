/*
 * Supplies a search-mode widget source for the student list, which always reports search mode.
 */
package app.home

import app.analytics.AnalyticsRepository
import app.result.CollectionCards
import app.model.WidgetType
import app.model.request.WidgetsRequestParams
import app.data.UserRepository
import app.widgets.SearchViewModel

class StudentListSource(
    userRepository: UserRepository, analytics: AnalyticsRepository,
    onWidgetsResult: suspend (WidgetsRequestParams) -> CollectionCards
) : SearchViewModel(userRepository, analytics, onWidgetsResult) {
    /**
     * Fetches cards through onWidgetsResult first, then merges that page into results under the
     * student list widget type and its string key.
     */
    override suspend fun requestWidgets(params: WidgetsRequestParams) =
        mergePaginatedResult(
            params, onWidgetsResult(params), WidgetType.STUDENT_LIST, "student_list"
        )

    override fun isSearchMode(): Boolean = true
}
