package app.deeplink

import android.net.Uri
import app.network2.NetworkConfiguration

/** The links the app hands out. */
class DeepLinkConfiguration(private val networkConfiguration: NetworkConfiguration) {
    /** The web app's page where a student joins the teacher [userId]. */
    fun getStudentReferralUrl(userId: String?): String =
        Uri.parse(networkConfiguration.webAppBaseUrl).buildUpon()
            .appendPath("students").appendPath("join")
            .appendQueryParameter("teacher", userId.orEmpty())
            .build().toString()
}
