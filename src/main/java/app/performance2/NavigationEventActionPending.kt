/*
 * Turns a numeric kind into one event object and hands it to the given callback, once per call.
 * Several kinds share an event, and any kind not listed falls through to OpenLicenses.
 */
package app.performance2

import app.account.DeleteAccount
import app.account.GoBack
import app.account.OpenLegalNotice
import app.account.OpenLicenses
import app.account.OpenPrivacyPolicy
import app.account.OpenProfile
import app.account.OpenSettings
import app.account.OpenSubscription
import app.account.OpenSupport
import app.account.OpenTerms
import app.account.SignOut
import app.performance.ShowTunerSettings

/**
 * NavigationEventAction's other kinds, moved out of it: the login, certification and account
 * events and the tuner sheet, which no receiver takes as they are sent.
 */
internal fun NavigationEventAction.invokePending(kind: Int, onEvent: (Any) -> Unit) {
        // Kinds 3, 4, 5, 9, 10 and 22 to 25 have no branch, so they reach else, as do negative
        // numbers and any number above 28.
        when (kind) {
            0 -> onEvent(Continuation.Follow)
            // Kinds 13 and 15 likewise both send OpenProfile, and 19 and 21 both send
            // OpenSettings.
            1, 2, 8, 12 -> onEvent(ScreenEvent.Login)
            6 -> onEvent(ShowTunerSettings)
            7, 11 -> onEvent(ScreenEvent.Certification)
            13 -> onEvent(OpenProfile)
            14 -> onEvent(SignOut)
            15 -> onEvent(OpenProfile)
            16 -> onEvent(GoBack)
            17 -> onEvent(DeleteAccount)
            18 -> onEvent(OpenSubscription)
            19 -> onEvent(OpenSettings)
            20 -> onEvent(OpenSupport)
            21 -> onEvent(OpenSettings)
            26 -> onEvent(OpenTerms)
            27 -> onEvent(OpenPrivacyPolicy)
            28 -> onEvent(OpenLegalNotice)
            else -> onEvent(OpenLicenses)
        }
}
