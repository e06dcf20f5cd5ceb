package com.velratix.metronaut.login.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.core.content.IntentCompat
import app.actions.ActionDispatcher
import app.apple.signin.LegalLinkAction
import app.customtabs.LazyServiceAccessor
import app.login.model.LoginModel
import app.login.screen.LoginScreenContent
import org.koin.compose.KoinContext
import org.koin.core.component.KoinComponent

/**
 * Sign-in and sign-up, opened with a LoginModel in the "LoginModel" extra; it answers RESULT_OK
 * once the user is signed in (ActionDispatcher kind 6), otherwise Back leaves it with
 * RESULT_CANCELED.
 */
class LoginActivity : ComponentActivity(), KoinComponent {
    /** The web app's URLs for the legal pages, resolved at the first click. */
    private val webApp = lazy(LazyServiceAccessor(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loginModel = IntentCompat.getParcelableExtra(intent, "LoginModel", LoginModel::class.java)!!
        setContent {
            KoinContext {
                MaterialTheme {
                    LoginScreenContent(loginModel, LegalLinkAction(this, webApp, 0), LegalLinkAction(this, webApp, 1), ActionDispatcher(6, this))
                }
            }
        }
    }
}
