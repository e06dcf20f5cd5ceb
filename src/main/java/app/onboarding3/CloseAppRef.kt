/*
 * Function object that finishes the held Activity when invoked, or does nothing if it is null.
 */
package app.onboarding3

import android.app.Activity

class CloseAppRef(
    activity: Activity?) : () -> Unit
{
    val activity: Activity? = activity

    override fun invoke()
    {
        activity?.finish()
    }

}
