package app.onboarding3

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController

class NavigateBackRef(
    val navController: NavHostController,
    val context: Context
    ) : () -> Unit
{
    // When popBackStack() returns false the hosting Activity is finished; a non-Activity context is left
    // alone.
    override fun invoke()
    {
        if (!navController.popBackStack())
            (context as? Activity)?.finish()
    }


}
