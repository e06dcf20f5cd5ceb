/*
 * Runs one of five composable bodies from a single Function2, chosen by the integer kind, and
 * reads its three captured slots with casts that depend on that kind. Kind 0 tracks and shows the
 * recommendation screen, and 1 emits a box that holds a checkbox row. Kind 2 shows the Apple
 * sign-in dialog, 3 wraps the login content in the app theme, and every other value tracks and
 * shows the collection detail screen. Each body first checks the changed flags and the composer,
 * may skip its content, and then returns Unit.
 */
package app.ui

import C.q
import R.l0_2
import W.r_2
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.signin.AppleSignInConfiguration
import app.auth.LoginHelper
import app.collection.CollectionDetailState
import app.login.LoginContent
import app.model.LoginModel
import app.navigation.WidgetsNavigation
import app.ui.common.AbstractValueEncoder
import app.ui.components.ScreenKit
import app.ui.compose.ComposeUtils
import app.ui.screens2.ScreenEffectFunction1
import app.ui.util2.AppHelpers
import c1.k
import com.velratix.metronaut.login.ui.LoginActivity
import i0.o_2
import n.C_2
import app.colorspace.L_2

/**
 * Composable screen lambdas sharing one class; [kind] selects the body that runs.
 */
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The captured slots must hold the types the chosen kind casts them to. A mismatch raises
     * ClassCastException only when that body runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val layoutDirection = k.Ltr
        val baseModifier = o_2.d
        val third = third
        val second = second
        val first = first
        when (kind) {
            0 -> {
                val composer = composerArg as r_2
                // The body is skipped only when changed masked with 0xb equals 2 and composer.A()
                // returns true. For example, changed 6 gives 0b0110 and 0b1011 = 2, so A()
                // decides; changed 0 gives 0, so the body always runs.
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    AbstractValueEncoder.trackScreen("recommendation", (first as WidgetsNavigation).tracker, null, null, null, composer, 64, 28)
                    // This value uses the fixed Ltr direction set above and fills the fourth float
                    // slot of the a_2.l call below, with the other three slots at 0.
                    val endPadding = androidx.compose.foundation.layout.a_2.e(C.c_2.c(C.b_2.e(composer).b, composer), layoutDirection)
                    // Kind 0 and the else branch differ only in the screen name, the state type
                    // cast from third, and the flag 32768 against 36864. In both, first supplies
                    // the tracker and is also passed to the screen.
                    ScreenKit.screenContent(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.a_2.h(baseModifier, second as C.j0_2), 0.0f, 0.0f, endPadding, 0.0f, 11,
                        ),
                        false, null, third as RecommendationState, first, false, null, composer, 32768, 102,
                    )
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as r_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val background = androidx.compose.foundation.a_2.b(baseModifier, (composer.l(l0_2.a) as R.j0_2).c, L_2.a)
                    val measurePolicy = q.e(i0.b_2.d, false)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = i0.a_2.d(composer, background)
                    val factory = H0.k.b
                    // Emits the box layout node inline.
                    if (composer.a !is W.f_2) {
                        W.e_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.i0()
                    }
                    W.e_2.T(composer, measurePolicy, H0.k.g)
                    W.e_2.T(composer, localMap, H0.k.f)
                    val setKeyHash = H0.k.j
                    // The key hash is written when O is true, or when K() returns something other
                    // than the hash read before the node was emitted.
                    if (composer.O || composer.K() != keyHash) {
                        C_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    W.e_2.T(composer, materialized, H0.k.d)
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    val spacing = C.j_2.g(16)
                    // third, first and second are cast to the callback, the item list and the
                    // selected list, and reach ScreenEffectFunction1 in the order items, selected,
                    // callback.
                    val onSelect = third as Function1<*, *>
                    val items = first as List<*>
                    val selected = second as List<*>
                    AppHelpers.CheckboxRow(fillWidth, null, null, false, spacing, null, null, false, ScreenEffectFunction1(items, selected, onSelect, 1), composer, 24582, 238)
                    composer.r(true)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as r_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val parent = (composer.l(AndroidCompositionLocals_androidKt.f) as View).parent
                    // The window comes from the parent of the View read from the composition
                    // local. A parent that is null or not a g1.o_2 fails the cast.
                    val window = (parent as g1.o_2).M
                    val onResult = third as Function1<*, *>
                    ComposeUtils.appleSignInDialog(first as AppleSignInConfiguration, window, second as Function1<*, *>, onResult, composer, 64)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as r_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // The controller is created with an empty array and passed with the model,
                    // activity and helper into LoginContent, which e0.f_2.b wraps before appTheme
                    // renders it.
                    val navController = F3.j_2.H(arrayOf<l3.X_2>(), composer)
                    val model = first as LoginModel
                    val activity = second as LoginActivity
                    val helper = third as LoginHelper
                    ScreenKit.appTheme(false, false, e0.f_2.b(1839971920, LoginContent(navController, model, activity, helper), composer), composer, 384)
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 3, negative values included, reaches this body.
                val composer = composerArg as r_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    AbstractValueEncoder.trackScreen("collectionDetail", (first as WidgetsNavigation).tracker, null, null, null, composer, 64, 28)
                    val endPadding = androidx.compose.foundation.layout.a_2.e(C.c_2.c(C.b_2.e(composer).b, composer), layoutDirection)
                    ScreenKit.screenContent(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.a_2.h(baseModifier, second as C.j0_2), 0.0f, 0.0f, endPadding, 0.0f, 11,
                        ),
                        false, null, third as CollectionDetailState, first, false, null, composer, 36864, 102,
                    )
                }
                return Unit
            }
        }
    }
}
