/*
 * Auth event for a failed Google sign-in, and its ApiException may be null.
 */
package app.apple.signin

import com.google.android.gms.common.api.ApiException

data class OnGoogleSignInError(val exception: ApiException?) : AuthEvent
