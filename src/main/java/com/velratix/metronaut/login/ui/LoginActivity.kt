package com.velratix.metronaut.login.ui

import androidx.activity.ComponentActivity

/**
 * Sign-in and sign-up, opened with a LoginModel in the "LoginModel" extra; it answers RESULT_OK
 * once the user is signed in, otherwise RESULT_CANCELED (ActionDispatcher kind 6). The screen it
 * hosts (app/apple/signin, app/ui/ScreenLambda) is compiled-form Compose that the build leaves out,
 * so until that screen joins it shows nothing and Back cancels.
 */
class LoginActivity : ComponentActivity()
