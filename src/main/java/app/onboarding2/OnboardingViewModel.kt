/*
 * Holds onboarding screen state in a MutableStateFlow and one-shot events in a MutableSharedFlow,
 * and exposes read-only views of both. On creation it launches a full sync followed by the
 * instrument-list load, and separately launches startupLambda; the two run concurrently in
 * viewModelScope. Each state write is a compareAndSet retry loop, so concurrent coroutines do not
 * lose each other's field updates. Top-level helpers reach its repositories and eventChannel
 * directly.
 */
package app.onboarding2

import app.analytics.AnalyticsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.NavigationContext
import app.billing.flow.ReleaseCallbacks
import app.login.logging.WebViewLogger
import app.model.sync.SyncRequest
import app.model.user.UserStatus
import app.ui.error.Error as UiError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.StaticDataRepository
import app.data.UserRepository
import app.navigation.NavigationSource
import kotlinx.coroutines.CancellationException

class OnboardingViewModel(
    val syncManager: ReleaseCallbacks,
    val navigationSource: NavigationSource,
    val navigationContext: NavigationContext,
    val userRepository: UserRepository,
    val staticDataRepository: StaticDataRepository,
    val analyticsRepository: AnalyticsRepository,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    val uiState: MutableStateFlow<OnboardingUiState> = MutableStateFlow(
        OnboardingUiState(
            false,
            null,
            null,
            null,
            null,
            emptyList(),
            null,
            false,
            false,
            UserStatus.OTHER,
        )
    )
    val state = uiState.asStateFlow()
    /**
     * With no replay and no buffer, emit drops an event when nothing is collecting and otherwise
     * suspends until every collector has taken it.
     */
    val eventChannel = MutableSharedFlow<Any>()
    val events = eventChannel.asSharedFlow()

    init {
        // Both calls only launch coroutines, so this order fixes when they start, not which
        // finishes first.
        synchronize()
        viewModelScope.launch {
            startupLambda(this@OnboardingViewModel)
        }
    }

    /**
     * Marks the state as synchronizing and clears any old error before syncing. On success it
     * loads lists and clears the flag. On failure it clears the flag and stores an error with
     * retry and back actions.
     */
    fun synchronize() {
        viewModelScope.launch {
            var s: OnboardingUiState
            // Retries until the value read is still current when written, so a concurrent update
            // is never overwritten.
            do {
                s = uiState.value
            } while (!uiState.compareAndSet(expect = s, update = s.copy(isSynchronizing = true, error = null)))
            try {
                withContext(ioDispatcher) {
                    syncManager.sync(SyncRequest.Full)
                }
                // A failure while loading lists takes the same catch path as a failed sync.
                loadLists()
                do {
                    s = uiState.value
                } while (!uiState.compareAndSet(expect = s, update = s.copy(isSynchronizing = false)))
            } catch (error: Throwable) {
                // Cancellation is rethrown; only real failures become UI errors.
                if (error is CancellationException) throw error
                WebViewLogger.logError(null, error)
                do {
                    s = uiState.value
                } while (!uiState.compareAndSet(
                        expect = s,
                        update = s.copy(
                            isSynchronizing = false,
                            error = toUiError(
                                error = error,
                                retry = ErrorAction(this@OnboardingViewModel, 0),
                                back = ErrorAction(this@OnboardingViewModel, 1),
                            )
                        )
                    ))
            }
        }
    }

    /**
     * Replaces the instrument list and resets userInstrumentId to null, so no earlier selection
     * survives a reload.
     */
    suspend fun loadLists() {
        val list = withContext(ioDispatcher) {
            staticDataRepository.loadInstrumentFamilies()
        }
        while (true) {
            val s = uiState.value
            if (uiState.compareAndSet(expect = s, update = s.copy(instruments = list, userInstrumentId = null))) {
                return
            }
        }
    }

    /**
     * Wraps the step in NavigateTo before emitting, so it suspends under the same delivery rules
     * as eventChannel.
     */
    suspend fun emitEvent(event: OnboardingStep) {
        val userStatusError = NavigateTo(event)
        eventChannel.emit(userStatusError)
    }

    /**
     * Replaces only the error field and leaves isSynchronizing and every other field as they are.
     */
    fun setError(error: UiError) {
        while (true) {
            val s = uiState.value
            if (uiState.compareAndSet(expect = s, update = s.copy(error = error))) {
                break
            }
        }
    }
}
