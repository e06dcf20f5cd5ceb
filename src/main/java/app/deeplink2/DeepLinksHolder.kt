package app.deeplink2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import app.link.parse.RawLink
import deeplink.event.ParsedDeepLink
import deeplinks.DeepLinkViewModel
import io.branch.referral.Branch

/**
 * Holds the given DeepLinkViewModel, which receives the links that Branch sessions open with.
 */
class DeepLinksHolder(val deepLinksStore: DeepLinkViewModel) {
    fun initialize(application: Application) {
        Branch.getAutoInstance(application)
    }

    fun startSession(activity: Activity) = session(activity).init()

    /** Tells Branch which user signed in. */
    fun setIdentity(userId: String) = Branch.getInstance().setIdentity(userId)

    /** Tells Branch that the user logged out. */
    fun logout() = Branch.getInstance().logout()

    /** Whether the intent asks Branch to open a new session with its link. */
    fun shouldVerifyDeepLink(intent: Intent) = intent.getBooleanExtra("branch_force_new_session", false)

    fun verifyDeepLink(activity: Activity) = session(activity).reInit()

    private fun session(activity: Activity) = Branch.sessionBuilder(activity)
        .withData(activity.intent?.data)
        .withCallback { params, _ ->
            params?.optString("~referring_link")?.takeIf { it.isNotEmpty() }?.let {
                deepLinksStore.push(ParsedDeepLink(RawLink(Uri.parse(it)), null))
            }
        }
}
