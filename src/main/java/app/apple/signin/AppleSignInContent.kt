/*
 * Renders the sign-in screen as a composable lambda that takes a composer and an int of flags. It
 * first builds a full-size layout node whose background depends on whether onEvent is an
 * AnalyticsInfo. Inside that node it places a padded surface that holds an AppleSignInBody. After
 * the surface, up to three layers may follow: the Apple sign-in dialog, a dialog for a non-null
 * loginModel, and a loading overlay, in that order. Every V call is matched by an r(false) call,
 * whether or not its conditional branch emits anything.
 */
package app.apple.signin

import C.q0_2
import C.s0_2
import I.EventRouter
import J5.FilterEventMapper
import J5.CallbackInvoker
import N6.AppleSignInConfiguration
import Q5.LoginSingletons
import R.E1_2
import R.f0_2
import R.j0_2
import R.l0_2
import T5.AnalyticsInfo
import W.m0_2
import W.n_2
import W.r_2
import android.content.Context
import android.content.res.Configuration
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import o7.LoadingViews
import r9.Dialogs
import app.billing.check.LoginSource

class AppleSignInContent(
    val onEvent: LoginSource,
    val scope: i0.h_2,
    val uiState: LoginUiState,
    val padding: Float,
    val pickerState: AppleSignInConfiguration,
    val callback: EventRouter,
    val configuration: Configuration,
    val onClose: LoginSource,
    val onAppleClick: LoginAction,
    val onEmailClick: LoginAction,
    val context: Context,
    val style: n0.g_2
) : Function2<r_2, Int, Unit> {
    override fun invoke(composer: r_2, i: Int) {
        // Masking with 11 keeps bits 0, 1 and 3. For example, i = 2 passes this test, while i = 3
        // or i = 10 does not, so only i = 2 or 6 can reach the early return through composer.P().
        if ((i and 11) == 2 && composer.A()) {
            composer.P()
            return
        }
        val bodyModifier = androidx.compose.foundation.layout.c_2.c(
            i0.o_2.d,
            1.0f
        )
        composer.V(167999992)
        // The background uses the p field of the j0_2 read through l0_2.a when onEvent is an
        // AnalyticsInfo, and the fixed p0.t_2.i otherwise.
        val loginBackgroundColor: Long =
            if (onEvent is AnalyticsInfo) (composer.l(
                l0_2.a
            ) as j0_2).p else p0.t_2.i
        composer.r(false)
        val background: i0.r_2 = o9.d_2.m(
            androidx.compose.foundation.a_2.b(bodyModifier, loginBackgroundColor, app.colorspace.L_2.a),
            o9.d_2.k(composer)
        )
        val measurePolicy: s0_2 = q0_2.b(C.j_2.e, scope, composer, 6)
        val localeId: Int = composer.P
        val localMap: m0_2 = composer.n()
        val materialized = i0.a_2.d(composer, background)
        val applier = composer.a
        // Unless the applier is a W.f_2, W.e_2.G() runs and a NullPointerException is thrown, so
        // the node below is never built.
        if (applier !is W.f_2) {
            W.e_2.G()
            throw NullPointerException()
        }
        composer.Z()
        // Both branches then hand the same measure policy, local map and modifier to W.e_2.T.
        if (composer.O) {
            composer.m(H0.k.b)
        } else {
            composer.i0()
        }
        W.e_2.T(composer, measurePolicy, H0.k.g)
        W.e_2.T(composer, localMap, H0.k.f)
        val keyHashSetter: H0.i_2 = H0.k.j
        // The localeId captured before the node started is passed to n.C_2.m only when O is set or
        // K() returns a different value.
        if (composer.O || composer.K() != localeId) {
            n.C_2.m(localeId, composer, localeId, keyHashSetter)
        }
        W.e_2.T(composer, materialized, H0.k.d)
        // This differs from the background only in the non-AnalyticsInfo case, which reads the c
        // field instead of p.
        val panelColor: Long = if (onEvent is AnalyticsInfo) {
            composer.V(-510401127)
            val themeColor = (composer.l(
                l0_2.a
            ) as j0_2).p
            composer.r(false)
            themeColor
        } else {
            composer.V(-510399262)
            val themeColor = (composer.l(
                l0_2.a
            ) as j0_2).c
            composer.r(false)
            themeColor
        }
        val surfaceModifier: i0.r_2 = androidx.compose.foundation.layout.c_2.n(i0.o_2.d, this.padding)
        val contentStyle: f0_2 = E1_2.m(panelColor, composer, 0)
        // The body receives callback, onAppleClick and onEmailClick, while onEvent and pickerState
        // are not passed down; the body is wrapped by e0.f_2.b under key -865612849.
        E1_2.e(
            surfaceModifier,
            null,
            contentStyle,
            null,
            null,
            e0.f_2.b(
                -865612849,
                AppleSignInBody(
                    uiState,
                    configuration,
                    onClose,
                    this.callback,
                    this.onAppleClick,
                    onEmailClick,
                    context,
                    style
                ),
                composer
            ),
            composer,
            196608,
            26
        )
        composer.V(-510183929)
        val loginUiState = uiState
        // Each handler reuses the object returned by K() unless g(callback) is true or K() returns
        // n_2.a; in that case it wraps callback anew and stores the result with f0.
        // FilterEventMapper(2) handles results, FilterEventMapper(3) handles errors and
        // CallbackInvoker(2) handles dismissal.
        if (loginUiState.isAppleSignInDialogOpen) {
            composer.V(-510178561)
            val changed = composer.g(callback)
            var remembered = composer.K()
            val empty = n_2.a
            if (changed || remembered == empty) {
                remembered = FilterEventMapper(2, callback)
                composer.f0(remembered)
            }
            val resultHandler = remembered as Function1<String, Unit>
            composer.r(false)
            composer.V(-510174058)
            val changed2 = composer.g(callback)
            var remembered2 = composer.K()
            if (changed2 || remembered2 == empty) {
                remembered2 = FilterEventMapper(3, callback)
                composer.f0(remembered2)
            }
            val errorHandler = remembered2 as Function1<String, Unit>
            composer.r(false)
            composer.V(-510169546)
            val changed3 = composer.g(callback)
            var remembered3 = composer.K()
            if (changed3 || remembered3 == empty) {
                remembered3 = CallbackInvoker(2, callback)
                composer.f0(remembered3)
            }
            val dismissHandler = remembered3 as Function0<Unit>
            composer.r(false)
            // The handlers reach the dialog through unchecked casts to Function1<String, Unit> and
            // Function0<Unit>.
            LoginSource.AppleSignInDialog(
                this.pickerState,
                resultHandler,
                errorHandler,
                dismissHandler,
                composer,
                0
            )
        }
        composer.r(false)
        composer.V(-510164481)
        // The dialog always shows the fixed LoginSingletons.dialogContent; loginModel is only
        // tested for null.
        if (loginUiState.loginModel != null) {
            Dialogs.Dialog(
                null,
                LoginSingletons.dialogContent,
                null,
                null,
                null,
                composer,
                0,
                29
            )
        }
        composer.r(false)
        composer.r(true)
        // The overlay is emitted after both dialogs.
        if (uiState.isLoading) {
            LoadingViews.LoadingOverlay(null, null, null, composer, 0)
        }
    }
}
