package app.ui.cards

import W.a0_2
import W.s0_2
import cache.CacheKey
import app.compose.CacheSlot
import cache.KeyedEntry
import kotlin.collections.J_2
import app.apple.signin.LoginUiState
import login.OnboardingStep
import app.home2.HomeNavigationItem
import app.performance2.MenuItem2
import app.performance2.PerformanceBarItem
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
    /**
     * Each kind expects a fixed pairing of captured and argument types; a mismatch throws
     * ClassCastException at the cast. Kinds above 9 take the else branch.
     */
    override fun invoke() {
    when (kind) {
        0 -> {
            val onClickRecommendation: () -> Unit = captured as () -> Unit
            val showMenu: a0_2 = argument as a0_2
            // The menu is hidden before the recommendation callback runs.
            showMenu.value = false
            onClickRecommendation.invoke()
        }
        1 -> {
            val state: LoginUiState = captured as LoginUiState
            val onEvent: (OnboardingStep) -> Unit = argument as (OnboardingStep) -> Unit
            // Clicks while state.isLoading is true are dropped, so no event is sent.
            if (!state.isLoading) {
                onEvent(OnboardingStep)
            }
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
        5 -> {
            val key: CacheKey = captured as CacheKey
            val slot: CacheSlot = argument as CacheSlot
            // Clicking again with the key already current does nothing. Otherwise a KeyedEntry
            // with 0 is added, and scope.c() runs only when a scope is set.
            if (key != slot.currentKey) {
                J_2.s(slot.entries, KeyedEntry(key, 0))
                val scope: s0_2? = slot.scope
                if (scope != null) {
                    scope.c()
                }
            }
        }
        6 -> {
            val onItemClick: (PerformanceBarItem) -> Unit = captured as (PerformanceBarItem) -> Unit
            val perfItem: PerformanceBarItem = argument as PerformanceBarItem
            onItemClick(perfItem)
        }
        7 -> {
            val setPerfSummary: (Boolean) -> Unit = captured as (Boolean) -> Unit
            val setPerfSummaryDuration: (Int) -> Unit = argument as (Int) -> Unit
            // The summary flag is cleared first, then the duration is reset to 0.
            setPerfSummary(false)
            setPerfSummaryDuration(0)
        }
        8 -> {
            val onVersionSelected: (Version) -> Unit = captured as (Version) -> Unit
            val version: Version = argument as Version
            onVersionSelected(version)
        }
        9 -> {
            val type: MenuItem2 = argument as MenuItem2
            // The callback may be null; the click is then ignored.
            val onClick: ((MenuItem2) -> Unit)? = captured as ((MenuItem2) -> Unit)?
            if (onClick != null) {
                onClick.invoke(type)
            }
        }
        else -> {
            val item: HomeNavigationItem = argument as HomeNavigationItem
            val onBottomRailItemSelected: (HomeNavigationItem) -> Unit = captured as (HomeNavigationItem) -> Unit
            onBottomRailItemSelected(item)
        }
    }
    }
}
