/*
 * Specializes the search view model so that each widget request fetches cards through the supplied
 * loader. The cards are then merged under the recently played widget type.
 */
package app.screen

import app.widgets.SearchViewModel
import app.model.WidgetType
import app.model.request.WidgetsRequestParams
import app.widgets2.WidgetsResult
import app.analytics.AnalyticsRepository
import app.data.UserRepository
import app.result.CollectionCards

class RecentlyPlayedLoader(
    userRepository: UserRepository,
    analytics: AnalyticsRepository,
    onWidgetsResult: suspend (WidgetsRequestParams) -> CollectionCards
) : SearchViewModel(userRepository, analytics, onWidgetsResult) {

    /**
     * Fixed to true, so the base class always treats this loader as being in search mode.
     */
    override fun isSearchMode(): Boolean = true

    /**
     * Each call invokes onWidgetsResult again with the same params, then hands the cards to
     * mergePaginatedResult tagged with the type and the "recently_played" key.
     */
    override suspend fun requestWidgets(params: WidgetsRequestParams): WidgetsResult =
        mergePaginatedResult(params,
            onWidgetsResult(params),
            WidgetType.OPUS_RECENTLY_PLAYED, "recently_played")
}
