package app.home2

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.events.SelectedAuthorEvent
import app.data.SearchRepository
import app.result.CollectionCards
import app.results.ui.ParamsFetchContinuation
import app.results.ui.ParamsRequestHandler
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.data.StaticDataRepository
import app.events.EventRouter
import app.ui2.FilterOptionsRefresher
import app.ui2.FilterEventMapper
import search.FilterSectionKind
import search.FiltersSectionModel
import app.analytics.events.SelectedPieceEvent
import com.velratix.metronaut.core.navigation.PerformanceNavRoute
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.analytics.AnalyticsRepository
import app.analytics.events.SelectedCollectionEvent
import app.analytics2.NavigationContext
import app.model.Author
import app.model.Collection2
import app.model.Opus
import app.model.Widget
import app.model.request.WidgetsRequestParams
import com.velratix.metronaut.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import repository.UserRepository
import ui.WidgetsFetchCoroutine
import app.screen.SuspendCallRunner
import app.model.WidgetType
import app.widgets.SearchViewModel
import app.ui.cards.ClickHandler
import app.widgetparse.NoNetworkError
import app.model.Suggestion
import app.widgets.EntityItemContent
import app.widgets.FlowRowEntitiesContent
import app.widgets.StateAwareCallback
import app.widgets.WidgetsEventHandler
import androidx.compose.runtime.derivedStateOf
import com.velratix.metronaut.core.event.AuthorClick
import com.velratix.metronaut.core.event.PieceClick
import com.velratix.metronaut.core.event.WidgetActionEvent
import com.velratix.metronaut.core.event.WidgetEvent
import com.velratix.metronaut.core.event.WidgetContext
import app.ui.screens2.CachedActionFunction0
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.screen.RecentlyPlayedLoader
import com.velratix.metronaut.core.navigation.WidgetsNavRoute
import org.koin.androidx.compose.koinViewModel
import app.data.RemoteListLoader
import app.ui.SyncConfigJob
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.foundation.layout.Box
import app.ui2.SearchBarContent

/** The Discover tab: the rows of pieces, composers and collections chosen for the user. */
@Composable
fun DiscoverRoute(
    parentNavController: NavHostController,
    navController: NavHostController,
    userRepository: UserRepository = koinInject(),
    widgetsFetch: WidgetsFetchCoroutine = koinInject(),
    analytics: AnalyticsRepository = koinInject(),
) = WidgetRows(userRepository, onEntityClick = {
    if (it is Collection2) {
        analytics.track(SelectedCollectionEvent(it, NavigationContext.discovery))
        navController.navigate(WidgetsNavRoute.Collection(it.pk))
    } else if (it is Opus) {
        openPiece(it, NavigationContext.discovery, analytics, parentNavController)
    }
}) {
    widgetsFetch.fetchWidgets(it)
}

/** The My music tab: the user's practice, recently played pieces and statistics; "see all" lists every piece played. */
@Composable
fun MyMusicRoute(
    parentNavController: NavHostController,
    navController: NavHostController,
    userRepository: UserRepository = koinInject(),
    myMusic: SuspendCallRunner = koinInject(),
    analytics: AnalyticsRepository = koinInject(),
) = WidgetRows(
    userRepository,
    onButtonClick = { navController.navigate(WidgetsNavRoute.RecentlyPlayed) },
    onEntityClick = { if (it is Opus) openPiece(it, NavigationContext.myMusic, analytics, parentNavController) },
) { runCatching { myMusic(it).widgets } }

/** A piece chosen in a row: tracked, then its performance screen opens. */
private fun openPiece(opus: Opus, context: NavigationContext, analytics: AnalyticsRepository, navController: NavHostController) {
    analytics.track(SelectedPieceEvent(opus, context))
    opus.piece?.let { navController.navigate(PerformanceNavRoute(it.pk)) }
}

/** Every piece the user played, a page at a time: the next page is asked for when the list's end shows. */
@Composable
fun RecentlyPlayedRoute(loader: RecentlyPlayedLoader = koinViewModel()) {
    val result by loader.result.collectAsState()
    val scroll = rememberScrollState()
    val pieces = result.widgets.flatMap { it.entities.orEmpty() }.filterIsInstance<Opus>()
    Column(Modifier.padding(16.dp).verticalScroll(scroll)) {
        pieces.forEach { Text(it.title) }
    }
    LoadMoreAtEnd(scroll, pieces.size, remember(loader) { WidgetsEventHandler(loader) {} })
}

/**
 * The Search tab, on the first commit's SearchViewModel: the rows found for the words typed, each
 * row's "see all" searching its index alone, and the empty state when nothing is found.
 */
@Composable
fun SearchRoute(
    parentNavController: NavHostController,
    navController: NavHostController,
    viewModel: SearchViewModel = koinViewModel(),
    analytics: AnalyticsRepository = koinInject(),
    userRepository: app.data.UserRepository = koinInject(),
    staticData: StaticDataRepository = koinInject(),
) {
    val filters by viewModel.filters.collectAsState()
    val result by viewModel.result.collectAsState()
    val history by viewModel.history.collectAsState()
    var showFilters by remember { mutableStateOf(false) }
    // The rows' clicks and their "see all" go through the first commit's WidgetsEventHandler: the view
    // model's part first (the history, the index), then the screen's, which opens what was chosen.
    val onEvent = remember(viewModel) {
        WidgetsEventHandler(viewModel) { event ->
            when (val click = (event as? WidgetActionEvent)?.clickEvent) {
                is PieceClick -> openPiece(click.piece, NavigationContext.search, analytics, parentNavController)
                is AuthorClick -> {
                    analytics.track(SelectedAuthorEvent(click.author, NavigationContext.search))
                    navController.navigate(WidgetsNavRoute.Composer(click.author.pk))
                }
                else -> {}
            }
        }
    }
    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        // The bar is the first commit's SearchBarContent. The field's text and focus go to the view model through
        // the first commit's EventRouter kinds 4 and 3, the focus state read by FilterEventMapper kind 0.
        val onText = remember(viewModel) { EventRouter(4, viewModel) }
        val onFocus = remember(viewModel) { EventRouter(3, viewModel) }
        val context = LocalContext.current
        val sections = remember { mutableStateOf(emptyList<FiltersSectionModel>()) }
        val focusManager = LocalFocusManager.current
        Box(Modifier.onFocusChanged(FilterEventMapper(0) { onFocus(it) })) {
            SearchBarContent(
                !filters.query.isNullOrEmpty(), true, filters.query.orEmpty(),
                sections.value.map { FiltersSectionModel(it.kind, it.items.filter { item -> item in filters.filters }) }.filter { it.items.isNotEmpty() },
                { onText(it) }, { showFilters = !showFilters }, viewModel::clearFilters, { onText(""); focusManager.clearFocus() },
            )
        }
        // The sections are loaded each time the sheet opens, and the bar keeps them for the filters applied.
        if (showFilters) {
            LaunchedEffect(Unit) { FilterOptionsRefresher(Dispatchers.IO, userRepository, staticData, context, sections).refresh() }
            FiltersSheet(viewModel, sections.value, filters.filters, onClose = { showFilters = false })
        }
        if (filters.query.isNullOrBlank()) {
            // The texts chosen before, each a label that searches it again.
            val labels = Widget(null, null, entities = history)
            history.forEachIndexed { i, label -> EntityItemContent(Modifier, i, label, labels, history.size, 0, false, onEvent)() }
            return@Column
        }
        // A failed search's error, as ActionCollector kind 3 keeps it.
        result.error?.let { Text(stringResource(if (it is NoNetworkError) R.string.deeplink_no_connection else R.string.error_generic)) }
        if (result.widgets.isNotEmpty() && result.widgets.all { it.entities.isNullOrEmpty() }) {
            Text(stringResource(R.string.search_empty))
        }
        result.widgets.filter { !it.entities.isNullOrEmpty() }.forEachIndexed { row, widget ->
            widget.title?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            val entities = widget.entities.orEmpty()
            entities.forEachIndexed { column, entity ->
                entityName(entity)?.let {
                    Row {
                        EntityItemContent(Modifier, column, entity, widget, entities.size, row, false, onEvent)()
                        // A piece's menu opens its recommendations: the first commit's card menu item, ClickHandler
                        // kind 0, hides the menu and then opens them.
                        if (entity is Opus) entity.piece?.let { piece ->
                            val showMenu = remember { mutableStateOf(false) }
                            TextButton({ showMenu.value = !showMenu.value }) { Text(stringResource(R.string.piece_menu)) }
                            if (showMenu.value) {
                                TextButton(ClickHandler(0, { navController.navigate(WidgetsNavRoute.Recommendation(piece.pk)) }, showMenu)) {
                                    Text(stringResource(R.string.search_similar))
                                }
                            }
                        }
                    }
                }
            }
            if (filters.searchIndex == null && widget.widgetType in indexRows) {
                val seeAll = remember(widget, row) { CachedActionFunction0(onEvent, widget, WidgetContext(widget, row, 0), 1) }
                TextButton({ seeAll() }) { Text(stringResource(R.string.see_all)) }
            }
        }
    }
}

/**
 * The filters sheet in source form: the sections that FilterOptionsRefresher loads, each item a
 * chip that EventRouter kind 5 toggles on the search's view model, a reset and a close.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FiltersSheet(
    viewModel: SearchViewModel,
    sections: List<FiltersSectionModel>,
    selected: List<Any?>,
    onClose: () -> Unit,
) {
    val toggle = remember(viewModel) { EventRouter(viewModel) }
    sections.forEach { section ->
        Text(stringResource(sectionTitles.getValue(section.kind)), style = MaterialTheme.typography.titleSmall)
        FlowRow {
            section.items.forEach { item ->
                FilterChip(item in selected, { toggle(item) }, { Text(item.title ?: stringResource(R.string.filter_original_only)) })
            }
        }
    }
    Row {
        TextButton(viewModel::clearFilters) { Text(stringResource(R.string.search_filters_reset)) }
        TextButton(onClose) { Text(stringResource(R.string.performance_close)) }
    }
}

private val sectionTitles = mapOf(
    FilterSectionKind.INSTRUMENT to R.string.filter_section_instrument,
    FilterSectionKind.ORIGINAL_COMPOSITION to R.string.filter_section_original,
    FilterSectionKind.DIFFICULTY to R.string.filter_section_difficulty,
    FilterSectionKind.ACCOMPANIMENT to R.string.filter_section_accompaniment,
    FilterSectionKind.GENRE to R.string.filter_section_genre,
)

/**
 * Works by a composer: the first commit's ParamsRequestHandler, searching with
 * ParamsFetchContinuation's composer filter, a page of 20 at a time; the next page is asked for
 * when the list's end shows.
 */
@Composable
fun ComposerRoute(
    composerId: Int,
    parentNavController: NavHostController,
    userRepository: app.data.UserRepository = koinInject(),
    analytics: AnalyticsRepository = koinInject(),
    searchRepository: SearchRepository = koinInject(),
) {
    PiecesPage("composer-$composerId", ParamsFetchContinuation(composerId, searchRepository, null), parentNavController, userRepository, analytics)
}

/** A piece's recommendations, fetched by the first commit's SyncConfigJob over RemoteListLoader, page by page. */
@Composable
fun RecommendationRoute(
    pieceId: Int,
    parentNavController: NavHostController,
    userRepository: app.data.UserRepository = koinInject(),
    analytics: AnalyticsRepository = koinInject(),
    remoteListLoader: RemoteListLoader = koinInject(),
) {
    PiecesPage("recommendation-$pieceId", SyncConfigJob(pieceId, remoteListLoader, null), parentNavController, userRepository, analytics)
}

/**
 * The pieces that the first commit's ParamsRequestHandler loads through [fetch], each opening its
 * performance; more as the list is scrolled.
 */
@Composable
private fun PiecesPage(
    key: String,
    fetch: Any,
    parentNavController: NavHostController,
    userRepository: app.data.UserRepository,
    analytics: AnalyticsRepository,
) {
    @Suppress("UNCHECKED_CAST")
    val viewModel = viewModel(key = key) {
        ParamsRequestHandler(userRepository, analytics, fetch as suspend (WidgetsRequestParams) -> CollectionCards)
    }
    val result by viewModel.result.collectAsState()
    val scroll = rememberScrollState()
    val pieces = result.widgets.flatMap { it.entities.orEmpty() }.filterIsInstance<Opus>()
    val onEvent = remember(viewModel) {
        WidgetsEventHandler(viewModel) { event ->
            ((event as? WidgetActionEvent)?.clickEvent as? PieceClick)?.let { openPiece(it.piece, NavigationContext.search, analytics, parentNavController) }
        }
    }
    Column(Modifier.padding(16.dp).verticalScroll(scroll)) {
        // A row of pieces flows, a cell a line, as the first commit's FlowRowEntitiesContent lays it out.
        result.widgets.forEachIndexed { row, widget ->
            FlowRow { with(FlowRowEntitiesContent(widget.entities.orEmpty(), 1f, widget, row, false, onEvent)) { invoke() } }
        }
    }
    LoadMoreAtEnd(scroll, pieces.size, onEvent)
}

/**
 * Once a list of [count] items has been laid out and scrolled to its end, the first commit's
 * StateAwareCallback sends LoadMoreEvent, for which WidgetsEventHandler asks for the next page.
 */
@Composable
private fun LoadMoreAtEnd(scroll: ScrollState, count: Int, onEvent: (WidgetEvent) -> Unit) {
    val atEnd = remember(scroll, count) { derivedStateOf { count > 0 && scroll.value >= scroll.maxValue } }
    LaunchedEffect(count, atEnd.value) {
        // The next frame lays the new items out, so the end is measured with them.
        withFrameNanos { }
        (StateAwareCallback(onEvent, atEnd, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}

/** The rows whose "see all" searches their index alone, as WidgetsEventHandler switches to it. */
private val indexRows = setOf(WidgetType.PIECES, WidgetType.AUTHORS, WidgetType.COLLECTIONS)

internal fun entityName(entity: Any?) = when (entity) {
    is Opus -> entity.title
    is Author -> entity.fullName
    is Collection2 -> entity.title
    is Suggestion -> entity.title
    else -> null
}

/** A tab's rows, fetched for the stored user's instrument, level and genre. */
@Composable
internal fun WidgetRows(
    userRepository: UserRepository,
    onButtonClick: (Widget) -> Unit = {},
    onEntityClick: (Any?) -> Unit = {},
    fetch: suspend (WidgetsRequestParams) -> Result<List<Widget>>,
) {
    val widgets by produceState<Result<List<Widget>>?>(null) {
        value = withContext(Dispatchers.IO) {
            val user = userRepository.loadCurrentUser()
            val preferences = user?.preferences
            fetch(
                WidgetsRequestParams(
                    instrument = preferences?.instrumentId ?: 0,
                    level = preferences?.level?.value ?: 0,
                    genre = preferences?.genre?.value ?: 0,
                    countryCode = user?.countryCode,
                    token = user?.token,
                    searchIndex = null, query = null, filters = null, offset = null, limit = null,
                )
            )
        }
    }
    LazyColumn(Modifier.padding(16.dp)) {
        widgets?.onFailure { item { Text(stringResource(R.string.deeplink_no_connection)) } }
        items(widgets?.getOrNull().orEmpty()) { widget ->
            widget.title?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            widget.entities.orEmpty().forEach { entity -> entityName(entity)?.let { Text(it, Modifier.clickable { onEntityClick(entity) }) } }
            widget.buttonTitle?.let { TextButton({ onButtonClick(widget) }) { Text(stringResource(it)) } }
        }
    }
}
