/*
 * Renders the account settings screen. AccountRoute collects the view model's UI state, casts it
 * to AccountUserUiState and hands it, with an event callback backed by an EventRouter, to
 * AccountContent. It also composes the pending-action collector and the load request alongside the
 * content. AccountContent sizes the content by window width, shows the profile content under a top
 * bar, and adds dialogs chosen by state flags.
 */
package app.account

import app.account2.AccountSettingsViewModel
import app.account2.AccountTopBar
import app.account2.AccountUserUiState
import app.account2.PendingActionCollector
import app.account2.ProfileScreenContent2
import app.accountnav.NavigateToOnboarding
import app.accountnav.WidgetsNavBackHandler
import app.layout.WindowSizeClasses as AppUtils
import app.design.App
import app.design.SynchronizeClustersList
import app.events.EventRouter
import app.layout.CompactWidthInfo
import app.logout.LogoutDialog
import app.popup.PopupDialog
import app.reset.EventContent
import app.ui.common.AbstractValueEncoder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import app.account2.RequestLoadCoroutine
import org.koin.androidx.compose.koinViewModel

@Composable
fun AccountRoute(
    viewModel: AccountSettingsViewModel = koinViewModel(),
    onNavigateBack: WidgetsNavBackHandler,
    onNavigateToOnboarding: NavigateToOnboarding,
) {
    val state = viewModel.uiStateFlow.collectAsState().value
    // Any state that is not an AccountUserUiState makes this cast throw a ClassCastException.
    val currentState = state as AccountUserUiState
    
    // The lambda adapts the router to the (Any?) -> Unit callback type; a new router is built on
    // every recomposition.
    AccountContent(state = currentState, onEvent = EventRouter(viewModel).let { router -> { router(it) } })
    
    PendingActionCollector(viewModel, onNavigateBack, onNavigateToOnboarding)
    RequestLoadCoroutine(viewModel)
}

@Composable
fun AccountContent(
    state: AccountUserUiState,
    onEvent: (Any?) -> Unit,
) {
    val windowSizeClass = AppUtils.rememberWindowSizeClass()
    val isMobile = windowSizeClass.screenWidthInfo is CompactWidthInfo
    // A 1000dp non-compact width gives 600dp, and a 1400dp width gives 840dp, which is capped at
    // 700dp.
    val screenWidth = windowSizeClass.screenWidth
    val palette = App.current
    
    // Wider screens get 60% of the width, at most 700
    val contentWidth = if (isMobile) screenWidth else min(screenWidth * 0.6f, 700.dp)

    // This runs again on every recomposition of AccountContent.
    AbstractValueEncoder.trackScreen("AccountUser")

    SynchronizeClustersList(
        topBar = { AccountTopBar(onEvent) },
        backgroundColor = palette.background,
    ) {
        ProfileScreenContent2(
            state = state,
            onAction = onEvent,
            spacing = contentWidth,
            innerPadding = it,
        )
    }

    // Dialogs are composed after the main content, and each appears only while its flag is set.
    if (state.isLogoutDialogOpen) {
        LogoutDialog(onEvent = onEvent)
    }

    if (state.isResetAccountDialogOpen) {
        EventContent(onEvent = onEvent)
    }

    // Copying the popup into a local value allows the smart cast to non-null.
    val popup = state.popupDialog
    if (popup != null) {
        PopupDialog(dialog = popup)
    }
}
