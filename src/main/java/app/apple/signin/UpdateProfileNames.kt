/*
 * Saves the current user with each non-null name or email replaced, and does nothing when no
 * current user is stored.
 */
package app.apple.signin

internal suspend fun LoginViewModel.updateProfileNames(email: String?, firstName: String?, lastName: String?) {
    val user = userRepository.loadCurrentUser() ?: return
    userRepository.updateUser(
        user.copy(
            firstName = firstName ?: user.firstName,
            lastName = lastName ?: user.lastName,
            email = email ?: user.email
        )
    )
}
