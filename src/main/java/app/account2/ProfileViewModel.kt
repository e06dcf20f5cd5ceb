/*
 * Derives the account overview's state from the stored users and turns the overview's events into
 * one-off effects for the screen. fetchUser, started at construction, remembers the first stored
 * user and rebuilds the whole AccountItem on each emission. Support and feedback requests go
 * straight to DeepLinkAnalytics instead of through the effects flow.
 */
package app.account2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.StaticDataRepository
import app.data.UserRepository
import app.model.user.User
import app.onboarding2.UserLevelOptions
import app.onboarding2.UserLevelUiInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.DeepLinkAnalytics

/** The account overview's view model: the stored user as the overview shows it, and what its rows open. */
class ProfileViewModel(
    internal val userRepository: UserRepository,
    @JvmField internal val staticDataRepository: StaticDataRepository,
    private val support: DeepLinkAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val state = MutableStateFlow(AccountItem())
    val uiState = state.asStateFlow()

    /**
     * Has no replay, so an effect emitted while the screen isn't collecting is lost. Each emit
     * runs in a launched coroutine, so onEvent itself never suspends.
     */
    private val effects = MutableSharedFlow<UiEvent>()
    val events = effects.asSharedFlow()

    private var user: User? = null

    init {
        viewModelScope.launch { fetchUser(this@ProfileViewModel) }
    }

    /**
     * Events that are both navigation and settings events, such as ProfileClicked, match the first
     * branch and are forwarded unchanged. Events not listed, such as EmailChanged, are ignored.
     */
    fun onEvent(event: AccountSettingsEvent) {
        when (event) {
            is AccountNavigationEvent -> viewModelScope.launch { effects.emit(event) }
            // The row that names the user's name leads to the profile, where names are changed.
            AccountSettingsEvent.NameChanged -> viewModelScope.launch { effects.emit(ProfileClicked) }
            // Does nothing until fetchUser has stored a user.
            AccountSettingsEvent.SubscribeClicked -> user?.let { viewModelScope.launch { effects.emit(NavigateToSubscription(it)) } }
            is OpenSupportAction -> support.openHelpCenter(event.context)
            is OpenFeedbackAction -> support.start(event.context)
            else -> Unit
        }
    }

    companion object {
        /** Keeps the overview's state on the stored user: its names, subscription, instrument and level. */
        @JvmStatic
        suspend fun fetchUser(viewModel: ProfileViewModel) = with(viewModel) {
            // The instrument loads inside the collect, so a new users list waits until the
            // previous load ends. A failed load leaves the name null.
            userRepository.observeAllUsers().collect { users ->
                val current = users.firstOrNull()
                user = current
                // LoadItemAction loads the instrument's title; an unknown instrument shows none.
                val instrument = current?.preferences?.instrumentId?.let { id ->
                    @Suppress("UNCHECKED_CAST")
                    val load = LoadItemAction(viewModel, id, null) as suspend CoroutineScope.() -> String?
                    runCatching { withContext(ioDispatcher, load) }.getOrNull()
                }
                val level = UserLevelOptions.options.filterIsInstance<UserLevelUiInfo>()
                    .find { it.level == current?.preferences?.level }
                // The state is replaced rather than copied, so the dialog and secondary value fall
                // back to their defaults. A user with a token but no login methods counts as
                // logged in without an account.
                state.value = AccountItem(
                    user = current?.let(::AccountUser),
                    isLoggedIn = current?.token != null,
                    hasAccount = !current?.loginMethods.isNullOrEmpty(),
                    instrumentName = instrument,
                    preferenceValueRes = level?.subtitle,
                )
            }
        }
    }
}
