// Stand-in for the Branch deep-link SDK (io.branch.sdk.android is not served here): sessions are
// opened from the activity's intent, and a link on that intent is handed back as the session's
// referring parameters, without asking Branch's servers.
package io.branch.referral

import android.app.Activity
import android.content.Context
import android.net.Uri
import org.json.JSONObject

class Branch private constructor() {
    /** The activities whose sessions were opened or re-opened, most recent last. */
    val sessions = mutableListOf<Activity>()

    /** The user the links' events belong to, from a sign-in; null before one. */
    var identity: String? = null
        private set

    fun setIdentity(userId: String) {
        identity = userId
    }

    fun logout() {
        identity = null
    }

    fun interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    class InitSessionBuilder internal constructor(private val branch: Branch, private val activity: Activity) {
        private var data: Uri? = null
        private var listener: BranchReferralInitListener? = null

        fun withData(data: Uri?) = apply { this.data = data }
        fun withCallback(listener: BranchReferralInitListener) = apply { this.listener = listener }

        fun init() = open(false)
        fun reInit() = open(true)

        private fun open(again: Boolean) {
            if (!again || branch.sessions.lastOrNull() !== activity) branch.sessions += activity
            val link = data ?: activity.intent?.data
            val params = JSONObject().put("+clicked_branch_link", link != null)
            link?.let { params.put("~referring_link", it.toString()) }
            listener?.onInitFinished(params, null)
        }
    }

    companion object {
        private val instance = Branch()

        @JvmStatic
        fun getAutoInstance(context: Context) = instance

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun sessionBuilder(activity: Activity) = InitSessionBuilder(instance, activity)
    }
}

class BranchError(val message: String, val errorCode: Int)
