/*
 * Holds the account settings screen state and a stream of one-off UI events. On creation it sums
 * the cache directory size and, on the IO dispatcher, loads the current user's stored countdown
 * mode into the state. Saving a countdown mode updates the state first, then persists it through
 * SaveSettingsCoroutine. The event flow is internal so that helper coroutine classes can emit into
 * it.
 */
package app.account2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsRepository
import app.analytics2.NavigationContext
import app.model.CountdownMode
import app.model.CursorMode
import app.model.PageScrollingMode
import app.network2.DispatchFunction
import app.performance.PerformanceDisplaySettingsUiState
import repository.UserRepository
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountViewModel(
    private val cacheDir: File,
    internal val userRepository: UserRepository,
    internal val analyticsRepository: AnalyticsRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts with two false flags, a zero cache size, the default countdown, the beats cursor and
     * continuous scrolling.
     */
    private val state = MutableStateFlow(
        AccountSettingsUiState(
            NavigationContext.account,
            false,
            false,
            0L,
            PerformanceDisplaySettingsUiState(null, CountdownMode.DEFAULT, CursorMode.Beats, PageScrollingMode.Continuous),
        )
    )

    val stateFlow = state.asStateFlow()

    /**
     * With no replay and no buffer, events emitted while nobody is collecting are dropped.
     */
    internal val eventFlow = MutableSharedFlow<AccountUiEvent>()
    val eventsReadOnly = eventFlow.asSharedFlow()

    init {
        // Runs on the thread that constructs the view model and walks the whole cache tree.
        updateCacheSize()

        viewModelScope.launch(ioDispatcher) {
            // Without a current user this returns early, so the state keeps the default countdown mode.
            val user = userRepository.loadCurrentUser() ?: return@launch
            // A user whose preferences have no countdown mode gets DEFAULT.
            val mode = user.preferences.countdownMode ?: CountdownMode.DEFAULT
            state.update {
                it.copy(displaySettingsState = it.displaySettingsState.copy(countdownMode = mode))
            }
        }
    }

    private fun updateCacheSize() {
        // The walk visits the directory and every descendant and sums the lengths of the entries
        // the filter keeps; for example, kept files of 100 and 250 bytes give 350.
        val newCacheDirSizeBytes = cacheDir.walk().filter(DispatchFunction(1)).sumOf { it.length() }
        state.update {
            it.copy(
            cacheDirSizeBytes = newCacheDirSizeBytes)
        }
    }

    /** Shows the chosen countdown at once and stores it for the user. */
    fun saveCountdownMode(mode: CountdownMode) {
        state.update { it.copy(displaySettingsState = it.displaySettingsState.copy(countdownMode = mode)) }
        // This method does not roll the state back if the save fails.
        viewModelScope.launch(ioDispatcher, block = SaveSettingsCoroutine(this, mode))
    }


}
