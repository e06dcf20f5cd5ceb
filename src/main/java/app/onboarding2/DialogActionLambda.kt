/*
 * Holds a dialog's dismiss and confirm callbacks so Compose can run the chosen dialog composable
 * again with the same arguments.
 */
package app.onboarding2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.alert.ConfirmDialog
import app.ui.common.DialogActions

// Recomposition entry point for the two dialog composables, chosen by variant
class DialogActionLambda(
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val changed: Int,
    val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Variant 0 shows ConfirmDialog, and every other value, negative ones included, shows
        // DialogActions.
        when (variant) {
            // The force argument is not read; ORing 1 sets the lowest bit of the stored flags
            // before updateChangedFlags adjusts them.
            0 -> ConfirmDialog(onDismiss, onConfirm, composer, updateChangedFlags(changed or 1))
            else -> DialogActions(onDismiss, onConfirm, composer, updateChangedFlags(changed or 1))
        }
    }
}
