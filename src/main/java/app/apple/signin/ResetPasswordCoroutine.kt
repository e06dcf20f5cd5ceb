package app.apple.signin

import android.content.Context
import app.ui.util2.AppHelpers
import java.net.URLEncoder
import kotlinx.coroutines.withContext

/**
 * Opens the `reset-password` page in a Custom Tab, with a redirect back to the app's login route.
 */
class ResetPasswordCoroutine(private val repository: LoginViewModel, private val context: Context) {

    suspend operator fun invoke() {
        // Loads the stored user on the repository's IO dispatcher, so the read stays off the
        // calling thread.
        val currentUser = withContext(repository.ioDispatcher) {
            repository.userRepository.loadCurrentUser()
        }

        val baseUrl = repository.webApp.routeUrl("reset-password", user = currentUser)
        // Encoded so the ":" and "//" of the redirect stay inside one query value and are not read
        // as part of the outer URL.
        val redirectScheme = URLEncoder.encode(repository.webApp.appScheme + "://login", "utf-8")

        val url = baseUrl + "&redirectTo=" + redirectScheme

        AppHelpers.openInCustomTab(
            context = context,
            urlString = url,
        )
    }
}
