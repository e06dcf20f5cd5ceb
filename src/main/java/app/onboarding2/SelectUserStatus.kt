/*
 * Screen action that carries one UserStatus, and equality compares that status.
 */
package app.onboarding2

import app.model.user.UserStatus

data class SelectUserStatus(val userStatus: UserStatus) : ScreenAction
