package app.model

import androidx.annotation.StringRes

/** A level of the difficulty filter: its label and the id the search sends. */
data class DifficultyLevel(@StringRes val labelRes: Int, val pk: Int)
