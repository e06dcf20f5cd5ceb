package app.actions

import app.account2.AccountSettingsEvent
import app.account2.ProfileClicked
import app.account2.SettingsClicked
import app.account2.TeacherStudentsClicked

/** The account overview's row clicks, one [kind] a row: profile, subscription, my students, settings. */
class EventAction(
    private val kind: Int,
    private val onEvent: (AccountSettingsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            26 -> onEvent(ProfileClicked)
            27 -> onEvent(AccountSettingsEvent.SubscribeClicked)
            28 -> onEvent(TeacherStudentsClicked)
            else -> onEvent(SettingsClicked)
        }
    }
}
