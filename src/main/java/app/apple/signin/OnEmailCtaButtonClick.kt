/*
 * Declares an AuthEvent data class holding an Android Context, so equality compares that Context.
 */
package app.apple.signin

import android.content.Context

data class OnEmailCtaButtonClick(val context: Context): AuthEvent
