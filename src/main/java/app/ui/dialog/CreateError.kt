package app.ui.dialog

import app.ui.error.Error
import app.ui.error.ErrorType

/** The error of the given kind, with its retry and, where there is one, its way back. */
fun createError(type: ErrorType, retry: () -> Unit, back: (() -> Unit)? = null) = Error(type, retry, back)
