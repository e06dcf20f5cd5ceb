// ClickHandler's kinds that wait on what they call (README says which): the login screen's onboarding step
// (1, login.OnboardingStep), the cache slot (5) and the performance bar item (6, PerformanceBarItem). Each goes back into ClickHandler once what it calls compiles.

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
import app.onboarding2.UserLevelUiInfo
import app.onboarding2.UserStatusUiInfo
import app.catalog.Version

        1 -> {
            val state: LoginUiState = captured as LoginUiState
            val onEvent: (OnboardingStep) -> Unit = argument as (OnboardingStep) -> Unit
            // Clicks while state.isLoading is true are dropped, so no event is sent.
            if (!state.isLoading) {
                onEvent(OnboardingStep)
            }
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
