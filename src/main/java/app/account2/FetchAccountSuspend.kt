package app.account2

import app.model.user.User

class FetchAccountSuspend(
    private val viewModel: AccountSettingsViewModel,
    private val userId: String,
) {
    /**
     * Passes userId as the user's nameOrNull when asking for a refresh.
     */
    suspend operator fun invoke() {
        viewModel.userRepository.refreshUser(
            User(nameOrNull = userId)
        )
    }
}
