/*
 * Holds the profile screen's state and turns its actions into repository, logout and analytics
 * calls, running them on the injected IO dispatcher. Two coroutines started at construction keep
 * the state current: one follows the stored users, and the other runs a school sync for each
 * RequestLoad. Both pass their results to SettingsCollector. A server rejection of a name edit
 * shows up in the state's popup fields, while a logout or deletion that goes through is reported
 * once as ResetSuccess on uiStates.
 */
package app.account2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsRepository
import app.analytics.events.LastNameChangedEvent
import app.analytics2.NavigationContext
import app.auth.LogoutUseCase
import app.data.UserRepository
import app.domain.SchoolDataSource
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import auth.PatchUserException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The profile screen's view model: the user and their schools, the name edits, log out and account deletion. */
class AccountSettingsViewModel(
    internal val userRepository: UserRepository,
    internal val analyticsRepository: AnalyticsRepository,
    private val schoolDataSource: SchoolDataSource,
    private val logoutUseCase: LogoutUseCase,
    internal val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Internal and a JvmField, unlike the read-only uiStateFlow, so code in the module that is
     * handed this view model can write the state directly.
     */
    @JvmField internal val uiState = MutableStateFlow(AccountUserUiState())
    val uiStateFlow = uiState.asStateFlow()

    /** The results that PendingActionCollector waits for. */
    val uiStates = MutableSharedFlow<AccountUiState>()
    /**
     * Neither shared flow has replay or a buffer. A value emitted while nothing collects is
     * dropped, and an emit waits until the subscribers have taken it.
     */
    val inputs = MutableSharedFlow<RequestLoad>()

    init {
        viewModelScope.launch { refreshUserSettings(this@AccountSettingsViewModel) }
        viewModelScope.launch {
            // The stored schools show, then the server's, which the sync stores; without the server, the stored ones stay.
            inputs.collect {
                // Requests are handled one at a time, because this collect returns only when the
                // sync's flow completes; a RequestLoad sent in the meantime waits. flowOn moves
                // syncAll onto the IO dispatcher, while SettingsCollector still receives values in
                // the view model's scope.
                flow { schoolDataSource.syncAll(this) }.flowOn(ioDispatcher).collect(SettingsCollector(this@AccountSettingsViewModel, 1))
            }
        }
    }

    fun onEvent(event: ProfileScreenAction) {
        when (event) {
            // The server keeps no display name apart from the nickname.
            is ProfileScreenAction.UpdateDisplayName -> updateNickname(event.name)
            is EditNickname -> updateNickname(event.newNickname)
            is ProfileScreenAction.UpdateFirstName -> viewModelScope.launch { SyncAccountSuspend(this@AccountSettingsViewModel, event.name)() }
            is EditFirstName -> viewModelScope.launch { SyncAccountSuspend(this@AccountSettingsViewModel, event.newFirstName)() }
            is ProfileScreenAction.UpdateLastName -> updateLastName(event.name)
            is EditLastName -> updateLastName(event.newLastName)
            ProfileScreenAction.Logout -> uiState.update { it.copy(isLogoutDialogOpen = true) }
            ProfileScreenAction.LogoutDismissed -> uiState.update { it.copy(isLogoutDialogOpen = false) }
            // The dialog closes before the logout starts, and ResetSuccess is sent only once
            // onLogout returns.
            ProfileScreenAction.LogoutConfirmed -> viewModelScope.launch {
                uiState.update { it.copy(isLogoutDialogOpen = false) }
                withContext(ioDispatcher) { logoutUseCase.onLogout() }
                uiStates.emit(AccountUiState.ResetSuccess)
            }
            ProfileScreenAction.ResetPassword -> uiState.update { it.copy(isResetAccountDialogOpen = true) }
            ProfileScreenAction.DeleteAccountDismissed -> uiState.update { it.copy(isResetAccountDialogOpen = false) }
            ProfileScreenAction.DeleteAccountConfirmed -> viewModelScope.launch {
                uiState.update { it.copy(isResetAccountDialogOpen = false) }
                val deleted = withContext(ioDispatcher) {
                    runCatching {
                        // With no stored user or no token the result is false. Any exception in
                        // the block also becomes false through getOrDefault, and logout runs only
                        // when the server reports the deletion.
                        val token = userRepository.loadCurrentUser()?.token ?: return@runCatching false
                        userRepository.authService.deleteAccount(token).also { if (it) logoutUseCase.onLogout() }
                    }.getOrDefault(false)
                }
                // A failed deletion reopens the dialog, so the user can confirm again or dismiss
                // it.
                if (deleted) uiStates.emit(AccountUiState.ResetSuccess)
                else uiState.update { it.copy(isResetAccountDialogOpen = true) }
            }
        }
    }

    /**
     * Only PatchUserException becomes popup text. A success clears any message left by an earlier
     * failure.
     */
    private fun updateNickname(nickname: String) = viewModelScope.launch {
        try {
            withContext(ioDispatcher) { FetchAccountSuspend(this@AccountSettingsViewModel, nickname)() }
            uiState.update { it.copy(popupDialog = null) }
        } catch (e: PatchUserException) {
            uiState.update { it.copy(popupDialog = e.message) }
        }
    }

    private fun updateLastName(lastName: String) = viewModelScope.launch {
        try {
            withContext(ioDispatcher) { userRepository.refreshSession(auth.User(lastName = lastName)) }
            uiState.update { it.copy(lastNamePopupDialog = null) }
            // Tracked only after the session refresh succeeds, because a PatchUserException jumps
            // straight to the catch.
            analyticsRepository.track(LastNameChangedEvent(lastName, NavigationContext.account))
        } catch (e: PatchUserException) {
            uiState.update { it.copy(lastNamePopupDialog = e.message) }
        }
    }

    companion object {
        /** Keeps the profile's state on the stored user. */
        @JvmStatic
        suspend fun refreshUserSettings(viewModel: AccountSettingsViewModel) {
            // Passes the first stored user on each emission, or null when none is stored. This
            // collect lasts until the view model's scope is cancelled.
            viewModel.userRepository.observeAllUsers().map { it.firstOrNull() }.collect(SettingsCollector(viewModel, 0))
        }
    }
}
