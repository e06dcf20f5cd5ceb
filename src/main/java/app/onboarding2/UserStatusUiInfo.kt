/*
 * Binds a UserStatus to the drawable and string resource ids that ListItemCard displays for it.
 */
package app.onboarding2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.model.user.UserStatus

data class UserStatusUiInfo(
    val status: UserStatus,
    @DrawableRes val image: Int,
    @StringRes val title: Int
)
