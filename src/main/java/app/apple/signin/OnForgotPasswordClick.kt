/*
 * Auth event for a forgot-password tap, carrying an Android Context.
 */
package app.apple.signin

import android.content.Context

data class OnForgotPasswordClick(val context: Context) : AuthEvent
