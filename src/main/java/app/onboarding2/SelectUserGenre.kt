package app.onboarding2

import app.model.user.Credentials

/** User selected a genre. */
data class SelectUserGenre(val userGenre: Credentials) : ScreenAction
