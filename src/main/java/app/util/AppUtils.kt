package app.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.login.LoginKind
import app.login.model.LoginMode
import app.login.model.LoginModel
import com.velratix.metronaut.login.ui.LoginActivity

object AppUtils {
    /** Opens the login screen from onboarding on the given form; the launcher gets its result. */
    fun launchLogin(context: Context, launcher: ActivityResultLauncher<Intent>, kind: LoginKind) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("LoginModel", LoginModel(null, LoginMode.Onboarding, null, kind))
        launcher.launch(intent)
    }
}
