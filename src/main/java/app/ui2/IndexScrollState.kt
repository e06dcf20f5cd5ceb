/*
 * Tracks which item of a lazy list sits at the top of the viewport and lets callers scroll to an
 * index before any items exist. A requested index is held as pending while the count is zero;
 * updateCount applies it once items arrive and resumes a coroutine suspended in awaitIndex. After
 * every scroll the current index is recomputed from the visible items and mirrored into
 * reportedIndexState.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import app.login.logging.WebViewLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine

class IndexScrollState(initialIndex: Int) {
    val scrollAnimation = LazyListState(0, 0)

    private val currentIndexState = mutableIntStateOf(-1)
    /**
     * A negative initial index becomes 0, so a new state starts with a pending index that the
     * first non-empty updateCount consumes.
     */
    private var pendingIndex: Int? = if (initialIndex >= 0) initialIndex else 0
    /**
     * Holds at most one suspended awaitIndex caller; it is cleared before being resumed or on
     * cancellation.
     */
    @JvmField internal var awaitContinuation: Continuation<Unit>? = null
    private var itemCount: Int = 0

    /**
     * Written when the current index changes and also by findCenteredItemIndex on every
     * recomputation, so it can update even when currentIndexState does not.
     */
    val reportedIndexState = mutableIntStateOf(-1)

    @JvmField internal var debugLogging = false

    suspend fun updateCount(count: Int) {
        if (debugLogging) {
            WebViewLogger.logVerbose("updateCount count:${count} currentIndex:${currentIndexState.intValue}")
        }

        itemCount = count

        // If we are scrolled beyond the end, scroll to the last index:

        val lastIndex = count - 1
        // Example: with current index 5 and a new count of 3 the list scrolls to 2; a count of 0
        // gives -1, which scrollToIndex clamps to 0.
        if (lastIndex < currentIndexState.intValue) {
            scrollToIndex(index = lastIndex, pending = false)
        }

        if (count <= 0) {
            return
        }

        // if we have a pending index then scroll to it

        val index = pendingIndex
        if (index != null) {
            if (debugLogging) {
                WebViewLogger.logVerbose("found pendingIndex:${index}")
            }
            // The scroll happens first, then the pending index is cleared, then the waiter is
            // resumed, so the resumed caller finds the list already at its index.
            scrollToIndex(index, pending = false)
            setPendingIndex(null)
            resumeAwaitIndex()
        }

        if (currentIndexState.intValue < 0) {
            updateCurrentIndex()
        }
    }

    suspend fun scrollToIndex(index: Int, pending: Boolean) {
        if (debugLogging) {
            WebViewLogger.logVerbose("scrollToIndex index:${index} pending:${pending} count:${itemCount}")
        }

        var normalizedIndex = index
        if (normalizedIndex < 0) {
            normalizedIndex = 0
        }

        scrollAnimation.scrollToItem(normalizedIndex)
        updateCurrentIndex()

        // With pending true and no items yet, awaitIndex suspends until updateCount applies this
        // index; when items are present it returns at once.
        if (pending) {
            awaitIndex(normalizedIndex)
        }
    }

    fun setPendingIndex(index: Int?) {
        if (debugLogging) {
            WebViewLogger.logVerbose("pendingIndex:${index}")
        }

        // A pending index may only be set while there are no items.

        if (index != null) {
            // Throws IllegalStateException for a negative index or when items are already present.
            check(index >= 0)
            check(itemCount == 0)
        }
        pendingIndex = index
    }

    suspend fun animateScrollToIndex(index: Int) {
        if (debugLogging) {
            WebViewLogger.logVerbose("animateScrollToIndex index:${index} count:${itemCount}")
        }

        val scrollIndex = if (index < 0) {
            0
        } else {
            index
        }

        scrollAnimation.animateScrollToItem(scrollIndex)
        updateCurrentIndex()
    }

    private fun updateCurrentIndex() {
        var index = findCenteredItemIndex()
        if (index < -1) {
            index = -1
        }
        if (currentIndexState.intValue != index) {
            if (debugLogging) {
                WebViewLogger.logVerbose("setCurrentIndex:${index}")
            }
            currentIndexState.intValue = index
            reportedIndexState.intValue = index
        }
    }

    /**
     * Returns at once for a negative index, a non-empty list or an index already reached;
     * otherwise any earlier waiter is resumed first and replaced.
     */
    suspend fun awaitIndex(index: Int) {
        if (index < 0) {
            return
        }

        // Only wait while there are no items and the index has not been reached yet.

        if (itemCount > 0) {
            return
        }

        if (currentIndex() == index) {
            return
        }

        if (debugLogging) {
            WebViewLogger.logVerbose("awaitIndex:${index} start")
        }

        // release any previous awaiter before waiting for the new index

        resumeAwaitIndex()

        // Suspends until resumeAwaitIndex() is called.
        suspendCancellableCoroutine<Unit> { continuation ->
            setPendingIndex(index)

            // The continuation is stored after the pending index is set, so the next non-empty
            // updateCount resumes this caller; cancellation drops it without resuming.
            awaitContinuation = continuation
            continuation.invokeOnCancellation {
                awaitContinuation = null
            }
        }

        if (debugLogging) {
            WebViewLogger.logVerbose("awaitIndex:${index} finish")
        }
    }

    private fun resumeAwaitIndex() {
        if (awaitContinuation != null) {
            if (debugLogging) {
                WebViewLogger.logVerbose("resumeAwaitIndex pendingIndex:${pendingIndex}")
            }

            // The field is cleared before resume so the same continuation is not resumed twice.
            val continuation = awaitContinuation
            awaitContinuation = null
            continuation?.resume(Unit)
        }
    }

    fun currentIndex(): Int {
        return currentIndexState.intValue
    }

    private fun findCenteredItemIndex(): Int {
        var centeredItem: LazyListItemInfo? = null
        val size: Int = itemCount
        if (size > 0) {
            val state = scrollAnimation.layoutInfo
            val visibleItems = state.visibleItemsInfo
            if (visibleItems.isNotEmpty()) {
                // Uses the first visible item, or the second once the first has moved at least
                // half its size from the viewport start; with viewport start 0, a 100 px item at
                // offset -60 gives 60 ≥ 50, so the second item wins.
                if (visibleItems.size == 1) {
                    centeredItem = visibleItems.first()
                } else {
                    centeredItem = visibleItems.first()
                    // Use the second item once the first one is scrolled out by at least half its size.
                    if (abs(centeredItem.offset - state.viewportStartOffset) >= (centeredItem.size / 2)) {
                        centeredItem = visibleItems[1]
                    }
                }
            }
        }

        val centeredIndex = if (centeredItem != null) {
            centeredItem.index
        } else {
            -1
        }
        reportedIndexState.intValue = centeredIndex
        return centeredIndex
    }

    companion object {
        /**
         * Only the current index is saved; on restore it becomes the initial pending index, so -1
         * restores as 0 and is scrolled to on the next non-empty updateCount.
         */
        val DefaultSaver: Saver<IndexScrollState, out Any> = listSaver(
            save = {
                listOf(it.currentIndexState.intValue)
            },
            restore = {
                IndexScrollState(initialIndex = it[0])
            }
        )
    }
}
