/*
 * Maps the selected hand to title and description string resources, each resolved once at
 * construction.
 */
package app.performance

import com.velratix.metronaut.R
import app.notation.HandSelection

data class PerformanceHandsSettingsUiState(val handsSettingsMode: HandSelection) {
    /**
     * The when has no else branch, so adding a HandSelection value won't compile until both
     * mappings handle it.
     */
    val titleResId: Int =
        when (handsSettingsMode) {
            HandSelection.Both -> R.string.hands_both_staves_title
            HandSelection.Left -> R.string.hands_left_staff_title
            HandSelection.Right -> R.string.hands_right_staff_title
        }

    /**
     * Same case order as the title, so each hand gets a matching title and description.
     */
    val descriptionResId: Int =
        when (handsSettingsMode) {
            HandSelection.Both -> R.string.hands_both_staves_description
            HandSelection.Left -> R.string.hands_left_staff_description
            HandSelection.Right -> R.string.hands_right_staff_description
        }
}
