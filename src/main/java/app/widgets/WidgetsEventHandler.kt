/*
 * Reacts to widget events in the search view model, then forwards every event to the screen
 * handler. A label click sets the query and records the selection, and a piece click only records
 * it. A load-more event advances the paging offset, and a header event switches the search index
 * for pieces, authors or collections.
 */
package app.widgets

import app.login.logging.WebViewLogger
import app.model.WidgetType
import search.SearchIndex
import com.velratix.metronaut.core.event.LabelClick
import com.velratix.metronaut.core.event.LoadMoreEvent
import com.velratix.metronaut.core.event.PieceClick
import com.velratix.metronaut.core.event.WidgetActionEvent
import com.velratix.metronaut.core.event.WidgetEvent
import com.velratix.metronaut.core.event.WidgetHeaderEvent
import com.velratix.metronaut.domain.repository.WidgetsScreenHandlerInterface
import kotlinx.coroutines.flow.update

class WidgetsEventHandler(
    private val viewModel: SearchViewModel,
    private val handler: WidgetsScreenHandlerInterface
) : Function1<WidgetEvent, Unit> {

    override fun invoke(event: WidgetEvent) {
        when (event) {
            is WidgetActionEvent -> when (val click = event.clickEvent) {
                is LabelClick -> {
                    val text = click.label.title
                    viewModel.setQuery(text)
                    viewModel.recordSelection(text)
                }

                is PieceClick -> viewModel.recordSelection(click.piece.title)
                else -> {}
            }

            // Both canLoadMore and the current state's hasMoreResult must allow it; otherwise the
            // offset stays as it is.
            LoadMoreEvent -> if (viewModel.canLoadMore()) {
                val pagination = viewModel.mutablePaging
                val current = pagination.value
                if (current != null && current.hasMoreResult) {
                    // update retries its lambda if the value changes in the meantime, and a null
                    // state stays null.
                    pagination.update { state ->
                        state?.let {
                            val lastPage = it.params
                            // Continue after the last loaded page; without one the offset stays as it is
                            val offset = if (lastPage?.offset != null) {
                                // For example, a last page at offset 20 with no limit, under a
                                // state limit of 10, gives offset 30.
                                lastPage.offset!! + (lastPage.limit ?: it.limit)
                            } else {
                                it.offset
                            }
                            it.copy(offset = offset)
                        }
                    }
                    WebViewLogger.logVerbose("-- PAGINATION -- : LOAD MORE ${pagination.value?.offset}")
                }
            }

            is WidgetHeaderEvent -> when (event.widget.widgetType) {
                WidgetType.PIECES -> viewModel.setSearchIndex(SearchIndex.PIECES)
                WidgetType.AUTHORS -> viewModel.setSearchIndex(SearchIndex.AUTHORS)
                WidgetType.COLLECTIONS -> viewModel.setSearchIndex(SearchIndex.COLLECTIONS)
                else -> {}
            }

            else -> {}
        }
        // This runs after the local handling for all events, including ones that no branch above
        // matched.
        handler.onWidgetEvent(event)
    }
}
