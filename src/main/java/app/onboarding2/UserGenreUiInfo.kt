package app.onboarding2

import app.model.user.Credentials

/** A genre offered in the onboarding's genre step. */
data class UserGenreUiInfo(val genre: Credentials)
