// Stand-in for the app's Zendesk support helper (the Zendesk support SDK is not served here): it
// keeps the identified user, and the support contact and help center it opens are counted, not shown.
package support

import android.content.Context

class DeepLinkAnalytics {
    /** The user that support would see: id, email and nickname; null when nobody is identified. */
    var identity: Triple<String?, String?, String?>? = null
        private set

    /** How many times the support contact was opened. */
    var contactsOpened = 0
        private set

    fun identify(userId: String?, email: String?, nickname: String?) {
        identity = Triple(userId, email, nickname)
    }

    fun clearUser() {
        identity = null
    }

    fun start(context: Context) {
        contactsOpened++
    }

    /** How many times the help center was opened. */
    var helpCentersOpened = 0
        private set

    fun openHelpCenter(context: Context) {
        helpCentersOpened++
    }
}
