/*
 * Routes one click to one of several stored callbacks, choosing the branch by kind and casting
 * captured and argument to the types that branch expects. The callback and its input are fixed at
 * construction and read only when invoke runs, so one instance can be passed anywhere a
 * no-argument click function is taken.
 */
package app.ui.cards

import androidx.compose.runtime.MutableState
import app.home2.HomeNavigationItem
import app.performance2.MenuItem2
import app.onboarding2.UserGenreUiInfo
import app.onboarding2.UserLevelUiInfo
import app.onboarding2.UserStatusUiInfo
import app.catalog.Version

/** Click callbacks shared by several screens, selected by [kind]. */
public class ClickHandler(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val argument: Any?,
) : () -> Unit {
    override fun invoke() {
    // Any kind not listed, such as 10 or -1, reaches the else branch and is treated as a bottom
    // rail selection. An unlisted kind with any other argument type fails there with a
    // ClassCastException.
    when (kind) {
        0 -> {
            val onClickRecommendation: () -> Unit = captured as () -> Unit
            val showMenu: MutableState<Boolean> = argument as MutableState<Boolean>
            // The menu flag is cleared before the recommendation callback runs, so the callback
            // already sees the menu hidden.
            showMenu.value = false
            onClickRecommendation.invoke()
        }
        2 -> {
            val onUserGenreSelected: (Any?) -> Unit = captured as (Any?) -> Unit
            val it: UserGenreUiInfo = argument as UserGenreUiInfo
            onUserGenreSelected(it.genre)
        }
        3 -> {
            val onUserLevelSelected: (Any?) -> Unit = captured as (Any?) -> Unit
            val it: UserLevelUiInfo = argument as UserLevelUiInfo
            onUserLevelSelected(it.level)
        }
        4 -> {
            val onUserStatusSelected: (Any?) -> Unit = captured as (Any?) -> Unit
            val item: UserStatusUiInfo = argument as UserStatusUiInfo
            onUserStatusSelected(item.status)
        }
        7 -> {
            val setPerfSummary: (Boolean) -> Unit = captured as (Boolean) -> Unit
            val setPerfSummaryDuration: (Int) -> Unit = argument as (Int) -> Unit
            setPerfSummary(false)
            // Both setters run on every click, leaving the summary hidden with a duration of 0.
            setPerfSummaryDuration(0)
        }
        8 -> {
            val onVersionSelected: (Version) -> Unit = captured as (Version) -> Unit
            val version: Version = argument as Version
            onVersionSelected(version)
        }
        9 -> {
            val type: MenuItem2 = argument as MenuItem2
            // A null captured value passes this nullable cast, and the click then does nothing.
            // The argument cast above still runs first, so a non-MenuItem2 argument throws even
            // when there is no handler.
            val onClick: ((MenuItem2) -> Unit)? = captured as ((MenuItem2) -> Unit)?
            if (onClick != null) {
                onClick.invoke(type)
            }
        }
        // Kinds 1, 5 and 6 stand in ClickHandlerPending.kt, out of the build (README says why).
        1, 5, 6 -> throw IllegalArgumentException("ClickHandler kind $kind is not built")
        else -> {
            val item: HomeNavigationItem = argument as HomeNavigationItem
            val onBottomRailItemSelected: (HomeNavigationItem) -> Unit = captured as (HomeNavigationItem) -> Unit
            onBottomRailItemSelected(item)
        }
    }
    }
}
