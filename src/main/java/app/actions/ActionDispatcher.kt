package app.actions

import android.app.Activity
import android.content.Intent
import com.velratix.metronaut.login.ui.LoginActivity
import org.json.JSONObject

/**
 * Several single-argument callbacks sharing one class; [kind] selects the body
 * and [captured] holds the value the callback closes over.
 */
class ActionDispatcher(
    val kind: Int,
    val captured: Any?,
) : Function1<Any?, Any?> {

    /**
     * The argument and captured value must match the types that kind expects, or the casts throw
     * ClassCastException.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            5 -> {
                (captured as Function0<*>).invoke()
                return Unit
            }
            6 -> {
                val success = argument as Boolean
                val activity: Activity = captured as LoginActivity
                val intent = Intent()
                if (success) {
                    // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; only the success result
                    // carries an Intent.
                    activity.setResult(-1, intent)
                } else {
                    activity.setResult(0)
                }
                activity.finish()
                return Unit
            }
            14 -> {
                val key = argument as String
                val json = captured as JSONObject
                // JSONObject.get throws JSONException when the key has no mapping, so keys should
                // come from this same object.
                return Pair(key, json.get(key))
            }
            // The other kinds stand in ActionDispatcherPending.kt and ActionDispatcherLibrary.kt, out
            // of the build (README says why).
            else -> throw IllegalArgumentException("ActionDispatcher kind $kind is not built")
        }
    }
}
