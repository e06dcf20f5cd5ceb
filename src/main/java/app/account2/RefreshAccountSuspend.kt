package app.account2

import auth.User

class RefreshAccountSuspend(
    private val viewModel: AccountSettingsViewModel,
    private val firstName: String,
) {
    /**
     * Sends firstName to the server as the user's first name.
     */
    suspend operator fun invoke() {
        viewModel.userRepository.refreshSession(
            User(firstName = firstName)
        )
    }
}
