package app.popup

import androidx.compose.runtime.Composable
import app.ui.dialog.AppDialog

/** The profile screen's message; the same as AppDialog. */
@Composable
fun PopupDialog(dialog: String) = AppDialog(dialog)
