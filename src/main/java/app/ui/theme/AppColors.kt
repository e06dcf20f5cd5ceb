package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's colours that the onboarding screens name. */
object AppColors {
    val Background = Color(0xFF10131A)
    val TextPrimary = Color(0xFFFFFFFF)
    val TextSecondary = Color(0xFFB8BDC8)
    val Accent = Color(0xFF3FB8AF)
}

/** The colour of actions that cannot be undone. */
val DestructiveColor = Color(0xFFE5484D)

/** The colour of a dialog's highlighted text button label. */
val TextButtonColor = AppColors.Accent
