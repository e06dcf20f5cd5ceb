package app.account2

import auth.User

class FetchAccountSuspend(
    private val viewModel: AccountSettingsViewModel,
    private val userId: String,
) {
    /**
     * Sends userId to the server as the user's nickname.
     */
    suspend operator fun invoke() {
        viewModel.userRepository.refreshSession(
            User(nickname = userId)
        )
    }
}
