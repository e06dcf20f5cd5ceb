/*
 * Wraps an index and onEvent as a no-argument click action. Invoking it sends the
 * AccountSettingsEvent chosen by index: 0 to 4 map to separate events, and any other index falls
 * back to SaveClicked.
 */
package app.account2

import app.account.ContactMethod

class AccountEvent2(
    private val index: Int,
    private val onEvent: (AccountSettingsEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> onEvent(AccountSettingsEvent.NameChanged)
            1 -> onEvent(AccountSettingsEvent.EmailChanged)
            2 -> onEvent(AccountSettingsEvent.PhoneChanged(ContactMethod.PHONE))
            3 -> onEvent(AccountSettingsEvent.SaveClicked)
            4 -> onEvent(AccountSettingsEvent.ChangeGenderClicked)
            else -> onEvent(AccountSettingsEvent.SaveClicked)
        }
    }

}
