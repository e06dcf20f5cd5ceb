/*
 * Keeps the search screen's state in three observable flows (widgets result, filter UI and paging)
 * and turns their changes into widget requests. The pipeline built in init reacts when the first
 * user or the filter state changes, resets paging, then re-requests whenever the params or paging
 * change. Subclasses call mergePaginatedResult with each fetched page. It splices that page into
 * the current result for one widget type, unless the request params differ from those last merged,
 * in which case the fresh result is returned as it is. The setters only update the filter state,
 * and the pipeline picks those changes up.
 */
package app.widgets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsRepository
import app.analytics.events.PaginationResultEvent
import app.analytics.events.SearchFilterDeselectAllEvent
import app.data.UserRepository
import app.flow.ActionCollector
import app.login.logging.WebViewLogger
import app.model.Suggestion
import app.model.WidgetType
import app.model.user.User
import app.model.request.WidgetsRequestParams
import app.results.ui.ParamsRequestHandler
import app.widgets2.WidgetsResult
import app.result.CollectionCards
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.SearchIndex

abstract class SearchViewModel(
    private val userRepository: UserRepository,
    internal val analytics: AnalyticsRepository?,
    protected val onWidgetsResult: suspend (WidgetsRequestParams) -> CollectionCards,
) :
    ViewModel(),
    BooleanListener {
    /**
     * Writable source of the result; outside code reads the read-only result flow below.
     */
    @JvmField internal val mutableResult = MutableStateFlow(WidgetsResult())
    val result = mutableResult.asStateFlow()

    internal val mutableFilters = MutableStateFlow(
        SearchFiltersUiState(
            query = null,
            showFilters = false,
            filters = emptyList(),
            focused = false,
            searchIndex = null,
        ),
    )

    val filters = mutableFilters.asStateFlow()

    /**
     * Null until resetPagination runs in search mode, and update on a null value keeps it null.
     */
    @JvmField internal val mutablePaging = MutableStateFlow<PagingState?>(null)
    val paging = mutablePaging.asStateFlow()

    /**
     * Replays the latest event to each new collector.
     */
    val events = MutableSharedFlow<Any>(replay = 1)

    init {
        // A user-list change or a new query (debounced 300 ms) resets the offset to 0. Only a
        // change of params triggers a request. transformLatest cancels a request still in flight,
        // and null params emit nothing. FinishLoadingAction marks the result loading, SafeCallLambda
        // turns the request's outcome or error into a ParseEvent, and ActionCollector kind 3 puts it
        // into the result. SuspendStep's step 0 makes the params from the user's
        // instrument, level and genre (none until all three are chosen) and the filters' index,
        // query and filters; its step 1 adds the paging's offset and limit.
        viewModelScope.launch {
            // With an empty user list, mapNotNull emits nothing, so no request is made until a
            // user exists.
            userRepository
                .observeAllUsers()
                .mapNotNull { it.firstOrNull() }
                .combine(filters, SuspendStep(null, null, 0, null) as suspend (User, SearchFiltersUiState) -> WidgetsRequestParams?)
                .distinctUntilChanged()
                .debounce(300L)
                .onEach { resetPagination() }
                .filterNotNull()
                .combine(paging, SuspendStep(null, null, 1, null) as suspend (WidgetsRequestParams, PagingState?) -> WidgetsRequestParams)
                .distinctUntilChanged()
                .transformLatest { params ->
                    if (params != null) {
                        (FinishLoadingAction(this@SearchViewModel, null) as suspend (Unit) -> Unit)(Unit)
                        emit((SafeCallLambda(this@SearchViewModel, params, null) as suspend (Unit) -> Any?)(Unit))
                    }
                }
                .collect(ActionCollector(3, this@SearchViewModel))
        }
    }

    /**
     * New params start over: in search mode at the first page of 20 with the result emptied
     * (ResetPaginationAction), otherwise at offset 0 of the paging there is.
     */
    private fun resetPagination() {
        if (isSearchMode()) {
            // Params start null, so the next mergePaginatedResult sees changed params and takes
            // the fresh result without merging.
            mutablePaging.value = PagingState(0, 20, false, null)
            mutableResult.value = WidgetsResult()
            // Read after the assignment, so this logs offset 0.
            WebViewLogger.logVerbose("-- PAGINATION -- : RESET ${paging.value?.offset}")
        } else {
            // Outside search mode a null paging stays null, and only an existing one has its
            // offset rewound.
            mutablePaging.update { state -> state?.copy(offset = 0) }
        }
    }

    /** While a page is loading, no other is asked for. */
    fun canLoadMore() = !result.value.loading

    /** The texts chosen from the results, the latest first, which the search offers as its history. */
    val history = MutableStateFlow(emptyList<Suggestion>())

    fun recordSelection(text: String) {
        // Moves the text to the front and drops any older entry with the same title, e.g. history
        // [a, b] with b selected becomes [b, a].
        history.update { listOf(Suggestion(text, true)) + it.filter { entry -> entry.title != text } }
    }

    /**
     * True only when a subclass also implements ParamsRequestHandler.
     */
    open fun isSearchMode() = this is ParamsRequestHandler

    override fun onChanged(value: Boolean) {
        // Focus is kept in the same filter state that the request pipeline combines with the user.
        mutableFilters.update { it.copy(focused = value) }
    }

    /**
     * Empty hook for subclasses to override.
     */
    open fun onQueryChanged(query: String) {
    }

    fun mergePaginatedResult(
        params: WidgetsRequestParams,
        result: CollectionCards,
        widgetTypeToPaginate: WidgetType,
        paginationEventType: String,
    ): WidgetsResult {
        val widgetsResult = WidgetsResult(result)

        // Offset and limit are not compared, so the next page of the same search counts as
        // unchanged, while a null paging or null stored params count as changed.
        fun checkParams(): Boolean {
            val filterState = paging.value?.params
            return filterState != null &&
                params.instrument == filterState.instrument &&
                params.level == filterState.level &&
                params.genre == filterState.genre &&
                params.countryCode == filterState.countryCode &&
                params.token == filterState.token &&
                params.searchIndex == filterState.searchIndex &&
                params.query == filterState.query &&
                params.filters == filterState.filters
        }
        val isFiltersChanged = !checkParams()

        val index = result.widgets.indexOfFirst { it.widgetType == widgetTypeToPaginate }
        val widgetToMozart = result.widgets.getOrNull(index)
        val entitiesToMozart = widgetToMozart?.entities ?: emptyList()
        val paginationCount = entitiesToMozart.size
        // With limit 20, a page of 20 entities gives true and a page of 12 gives false, and a
        // missing paging or limit 0 always gives false.
        val hasMoreResult = paginationCount >= (paging.value?.limit ?: 0) && (paging.value?.limit ?: 0) > 0
        WebViewLogger.logVerbose("-- PAGINATION -- : ${if (hasMoreResult) "HAS" else "NO"} MORE RESULT ${paging.value?.offset}")
        // The stored params become the reference for the next checkParams.
        mutablePaging.update { it?.copy(hasMoreResult = hasMoreResult, params = params) }

        // With changed params the received result replaces the old one, so earlier pages are
        // discarded.
        if (isFiltersChanged) {
            trackPagination(paginationEventType, params, widgetToMozart?.entities)
            return widgetsResult
        }

        // Uses the position found in the new result, so the current widget is looked up at that
        // same index.
        val widgetFromViewModel = this.result.value.widgets.getOrNull(index)
        val entitiesFromViewModel = widgetFromViewModel?.entities
        val newEntitiesList =
            if (entitiesFromViewModel != null) {
                // With 40 current entities, offset 20 and a page of 20, entities 0 to 19 are kept
                // and the page goes in at 20, giving 40 again rather than 60.
                val replaceFrom = params.offset ?: 0
                val size = entitiesToMozart.size
                val res =
                    if (size > 0) {
                        // Drop the page slot starting at the request offset and put the fresh entities there
                        entitiesFromViewModel
                            .filterIndexed { i, _ -> i < replaceFrom || i >= replaceFrom + size }
                            .toMutableList()
                            .apply {
                                // Inserting past the end would throw, so if offset 30 meets 20
                                // current entities the page is appended, giving 40 with no gap.
                                if (replaceFrom > this.size) {
                                    addAll(entitiesToMozart)
                                } else {
                                    addAll(replaceFrom, entitiesToMozart)
                                }
                            }
                    } else {
                        // An empty page leaves the current entities untouched.
                        entitiesFromViewModel
                    }
                res
            } else {
                // No current widget at that index, so the page's entities stand alone.
                entitiesToMozart
            }

        val newWidgets =
            result.widgets.toMutableList().apply {
                // The fetched widget supplies every field except entities, and the current widget
                // is the fallback. When the type is absent the index is -1, both lookups give null
                // and the widgets stay as received.
                val newWidget = (widgetToMozart ?: widgetFromViewModel)?.copy(entities = newEntitiesList)
                if (newWidget != null) {
                    set(index, newWidget)
                }
            }

        // Counts only the entities of the fetched page, not the merged list.
        trackPagination(paginationEventType, params, widgetToMozart?.entities)

        // Only the widgets list is replaced, and the other fields come from the fetched result.
        return widgetsResult.copy(widgets = newWidgets)
    }

    /**
     * Open so subclasses can change how a request is turned into a result.
     */
    open suspend fun requestWidgets(request: WidgetsRequestParams): WidgetsResult = WidgetsResult(onWidgetsResult(request))

    private fun trackPagination(
        searchType: String,
        params: WidgetsRequestParams,
        cards: List<*>?,
    ) {
        val paginationResultCount = cards?.size ?: 0

        // Insertion-ordered and filled only with the params that are set, and the filter count is
        // added only when filters exist.
        val data = linkedMapOf<String, Any?>()
        params.searchIndex?.let { data["index"] = it.indexName }
        params.query?.let { data["query"] = it }
        params.filters?.let { if (it.isNotEmpty()) data["filtersCount"] = it.size }
        params.offset?.let { data["offset"] = it }
        params.limit?.let { data["limit"] = it }

        val event = PaginationResultEvent(searchType, paginationResultCount, data)
        // With no analytics repository nothing is tracked.
        analytics?.track(event)
    }

    fun setQuery(query: String) {
        // Every keystroke updates the state, and the pipeline's 300 ms debounce collapses quick
        // typing into one request.
        mutableFilters.update { it.copy(query = query) }
    }

    fun clearFilters() {
        // Read before clearing so the event reports how many filters were removed.
        val filtersCount = mutableFilters.value.filters.size
        mutableFilters.update { it.copy(filters = emptyList()) }
        analytics?.track(SearchFilterDeselectAllEvent(filtersCount))
    }

    fun setSearchIndex(searchIndex: SearchIndex) {
        // A new index changes the filter state and so, through the pipeline, the request params.
        mutableFilters.update { it.copy(searchIndex = searchIndex) }
    }
}
