/*
 * Runs one of ten branches of UI logic against a single captured value, with the branch chosen by
 * the id fixed at construction. The id decides both how capturedValue is cast and what is
 * returned, so each id must be paired with the right value type. A wrong pairing throws
 * ClassCastException only when invoke runs. Results include Unit after popping the back stack,
 * Boolean checks on widget, list and sheet state, a scroll index, analytics property maps, and
 * argument lists built by UiHelpers.
 */
package app.screen

import app.ui2.IndexScrollState
import app.ui.util.UiHelpers
import app.widgets2.WidgetsResult
import app.analytics2.NavigationContext
import app.analytics2.SelectionContext
import app.performance.ui.PerfSummaryParams
import app.login.logging.WebViewLogger
import app.login.model.LoginModel
import app.navigation.NavigationSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

/**
 * Implements a no-argument function, so an instance can be passed wherever a () -> Any? callback
 * is expected.
 */
class ScreenCallback(
    private val id: Int,
    private val capturedValue: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Returns Unit whether or not popBackStack found an entry to pop.
                val navController = capturedValue as NavHostController

                navController.popBackStack()

                Unit
            }

            1 -> {
                val widgetsState = capturedValue as State<WidgetsResult>

                // Reading value inside invoke yields the state current at each call, not the value
                // at construction.
                val result = widgetsState.value as WidgetsResult

                result.hasNoContent
            }

            2 -> {
                val listState = capturedValue as LazyListState

                val layoutInfo = listState.layoutInfo

                val lastVisibleWidget = layoutInfo.visibleItemsInfo.lastOrNull()

                // With 10 items, the check is true once index 9 appears among the visible items,
                // even if it is only partly on screen. With nothing laid out, visibleItemsInfo is
                // empty and the else branch returns false.
                if (lastVisibleWidget != null) {
                    val totalItems = layoutInfo.totalItemsCount
                    val lastVisibleWidgetIndex = lastVisibleWidget.index
                    // A list with a single item never counts as scrolled to the end
                    val isLastItemFullyVisible =
                        totalItems != 1 && lastVisibleWidgetIndex == totalItems - 1 && totalItems > 0

                    if (isLastItemFullyVisible) {
                        WebViewLogger.logVerbose("*** SCROLL ENDED *** - lastVisibleWidgetIndex: $lastVisibleWidgetIndex, totalItems: $totalItems")
                    }
                    isLastItemFullyVisible
                } else false
            }

            3 -> {
                val loginModel = capturedValue as LoginModel

                UiHelpers.toArgumentList(loginModel)
            }

            4 -> {
                val source = capturedValue as NavigationSource

                // As an expression, this when must cover every NavigationSource value, so adding a
                // source requires a branch here.
                val navContext = when (source) {
                    NavigationSource.TUTORIAL -> NavigationContext.onboarding
                    NavigationSource.ACCOUNT_SCREEN -> NavigationContext.account
                }

                UiHelpers.toArgumentList(source, navContext)
            }

            5 -> {
                val details = capturedValue as NavigationContext

                val eventProperties = mutableMapOf<String, Any?>()

                // The scenario key is always written, even when its value is null, while scene and
                // feature are added only when non-null.
                eventProperties["scenario"] = details.scenario

                details.scene?.let { eventProperties["scene"] = it }

                details.feature?.let { eventProperties["feature"] = it }

                // Applied last, so any scenario, scene or feature key in additionalProperties
                // overwrites the value set above.
                details.additionalProperties?.let { eventProperties.putAll(it) }

                eventProperties
            }

            6 -> {
                val selectionDetail = capturedValue as SelectionContext

                val props = mutableMapOf<String, Any?>()

                // indexItem is always present; the two section keys appear only when non-null, so
                // consumers must handle their absence.
                props["indexItem"] = selectionDetail.itemIndex

                selectionDetail.sectionIndex?.let { props["indexSection"] = it }

                selectionDetail.sectionTag?.let { props["sectionTag"] = it }

                props
            }

            7 -> {
                val sheetState = capturedValue as ModalBottomSheetState

                val isVisible = sheetState.isVisible

                isVisible
            }

            8 -> {
                val scrollState = capturedValue as IndexScrollState

                scrollState.currentIndex()
            }

            else -> {
                // Any id other than 0 to 8 lands here, so an unknown id paired with another value
                // type throws ClassCastException.
                val summary = capturedValue as PerfSummaryParams

                UiHelpers.toArgumentList(summary.performancePiece.pieceId)
            }
        }
    }


}
