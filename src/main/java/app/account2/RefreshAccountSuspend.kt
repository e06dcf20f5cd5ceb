package app.account2

import app.model.user.User

class RefreshAccountSuspend(
    private val viewModel: AccountSettingsViewModel,
    private val userId: String,
) {
    /**
     * Asks the repository to refresh a user built from only this userId.
     */
    suspend operator fun invoke() {
        viewModel.userRepository.refreshUser(
            User(idOrNull = userId)
        )
    }
}
