/*
 * Prints a downloaded PDF, or redirects a free user to the subscription screen. Printing goes
 * through a permission check, a user lookup on ioDispatcher, a download into cacheDir, and then
 * PrintManager with a PrintFileAdapter. isLoading is raised for the download and print steps.
 */
package app.performance2

import app.model.user.AccountType
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.login.logging.WebViewLogger
import messages.PrintNotAvailableMessage
import app.audio2.PrintFileAdapter

suspend fun PerformanceViewModel.printPdf(
    state: PerformanceUiState,
    context: Context,
    fileName: String,
    url: String,
    jobName: String,
) {
    // If printing is not allowed, a PrintNotAvailableMessage is set and no user lookup or download
    // happens.
    if (!state.versions.isPrintAllowed) {
        this@printPdf._uiState.update { it.copy(printError = PrintNotAvailableMessage) }
        return
    }
    val user = withContext(this@printPdf.ioDispatcher) {
        this@printPdf.userRepository.loadCurrentUser()
    }
    // Free users are sent to the subscription instead. A null user does not match FreeUser, so it
    // goes on to printing.
    if (user?.subscriptionState == AccountType.FreeUser) {
        this@printPdf.eventFlow.emit(NavigateToSubscription(user, state.scoreDisplayMode))
    } else {
        // The string "print" is the name of the print system service, so this returns the
        // PrintManager.
        val printManager = context.getSystemService("print") as PrintManager
        val file = File(this@printPdf.cacheDir, fileName)
        this@printPdf._uiState.update { it.copy(isLoading = true) }
        this@printPdf.fileDownloader.downloadToFile(url, file)
        // Only errors from starting the print job are caught here; they are logged, and the flow
        // goes on to clear isLoading.
        try {
            printManager.print(
                jobName, PrintFileAdapter(file.absolutePath, jobName), PrintAttributes.Builder().build()
            )
        } catch (e: Exception) {
            WebViewLogger.logError(null, e)
        }
        this@printPdf._uiState.update { it.copy(isLoading = false) }
    }
}
