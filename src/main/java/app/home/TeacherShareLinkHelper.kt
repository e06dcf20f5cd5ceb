/*
 * Builds a system chooser for sharing the current user's student referral URL as plain text, or
 * returns null when no user loads.
 */
package app.home

import android.content.Intent
import app.deeplink.DeepLinkConfiguration
import repository.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TeacherShareLinkHelper(
    private val userRepository: UserRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val deepLinkConfiguration: DeepLinkConfiguration
) {
    suspend fun createShareChooser(): Intent? {
        // The user is loaded on ioDispatcher, and a null user returns early before any URL or
        // intent is built.
        val user = withContext(ioDispatcher) { userRepository.loadCurrentUser() } ?: return null

        val referralUrl = deepLinkConfiguration.getStudentReferralUrl(user.userId)
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, referralUrl)
            type = "text/plain"
        }

        // A null title leaves the chooser with the system's default title.
        return Intent.createChooser(sendIntent, null)
    }
}
