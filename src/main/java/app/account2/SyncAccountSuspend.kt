/*
 * Saves a new first name and records it. It first clears uiState.errorMessage, then runs
 * RefreshAccountSuspend on viewModel.ioDispatcher, then tracks FirstNameChangedEvent tagged with
 * the account navigation context. Tracking happens only if the refresh returns normally.
 */
package app.account2

import app.analytics.events.FirstNameChangedEvent
import app.analytics2.NavigationContext
import app.login.logging.WebViewLogger
import auth.PatchUserException as ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SyncAccountSuspend(
    private val viewModel: AccountSettingsViewModel,
    private val firstName: String,
) {
    suspend operator fun invoke() {
        try {
            viewModel.uiState.update {
                it.copy(errorMessage = null)
            }
            withContext(viewModel.ioDispatcher) {
                RefreshAccountSuspend(viewModel, firstName)()
            }
            viewModel.analyticsRepository.track(
                FirstNameChangedEvent(
                    firstName = firstName,
                    navigationContext = NavigationContext.account
                )
            )
        }catch (e: ApiException){
            // A PatchUserException stores its errorMessage in uiState, replacing the null set at
            // the start, so the screen can display it.
            viewModel.uiState.update {
                it.copy(
                    errorMessage = e.errorMessage,
                )
            }
        }catch (e: CancellationException){
            // Cancellation is rethrown so the coroutine still stops, instead of being logged by
            // the catch-all branch below.
            throw e
        }catch (e: Throwable){
            // Any other failure is only logged, and uiState.errorMessage stays null.
            WebViewLogger.logError(null, e)
        }
    }
}
