/*
 * Runs one of five composable bodies chosen by kind, each reading the single captured value with a
 * cast suited to that kind. Kind 0 shows a top bar with a navigate-up action, 1 forwards to a
 * captured composable lambda, and 2 renders a captured icon. Kind 3 shows a button that toggles a
 * boolean state and picks a visibility icon; any other kind shows a save icon that fades while a
 * flag is set. Kind 3 builds its button content as a new instance of kind 2 carrying the icon it
 * chose. Icons are built from path commands on first use and then kept in static fields.
 */
package app.ui

import R.E1_2
import R.U0_2
import R.j0_2
import R.l0_2
import W.a0_2
import W.b1_2
import W.n_2
import W.r_2
import app.navigation.WidgetsNavigation
import app.player.PlayerOverlay
import app.results.ui.NavigateUpReference
import app.results.ui.ToggleStateAction
import app.ui.compose.ComposeUtils
import app.ui.modifiers.ModifierUtils
import app.ui.screens.AppUtils
import app.ui.util.MetronomeControls
import app.state.f_2
import i0.o_2
import l3.K_2
import n7.D_2
import app.colorspace.T_2
import app.colorspace.t_2

/**
 * Composable content lambdas sharing one class; [kind] selects the body that runs.
 */
class UiContentLambda(
    val kind: Int,
    val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Each branch skips its content when changed masked with 0xb equals 2 and composer.A() is
     * true, calling composer.P() instead, and returns Unit either way. A captured value of the
     * wrong type raises ClassCastException only when its branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val captured = captured
        when (kind) {
            0 -> {
                val composer = composerArg as r_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // NavigateUpReference is built over the captured navController's navigateUp,
                    // with signature navigateUp()Z. The title comes from ComposeUtils.getString
                    // for a fixed resource id.
                    MetronomeControls.topBar(
                        NavigateUpReference(0, (captured as WidgetsNavigation).navController, K_2::class.java, "navigateUp", "navigateUp()Z", 8, 1),
                        ComposeUtils.getString(2131952236, composer), null, 0L, composer, 0, 12,
                    )
                }
                return Unit
            }
            // Kind 1 calls the captured lambda with the same composer but a changed value of 0,
            // not the one it received.
            1 -> {
                val composer = composerArg as r_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    (captured as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as r_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // Kind 2 is the content body that kind 3 creates around the icon it selected.
                    U0_2.b(captured as v0.e_2, null, null, 0L, composer, 48, 12)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as r_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // The state's value must be a Boolean. True selects the Visibility icon and
                    // false the VisibilityOff icon, each read from its own static field.
                    val visible = captured as a0_2
                    var icon: v0.e_2?
                    if (visible.value as Boolean) {
                        // Built once, then cached.
                        icon = PlayerOverlay.visibilityIcon
                        // The field is set only after builder.b() returns, so any call that still
                        // sees null runs the whole path build.
                        if (icon == null) {
                            val builder = v0.d_2("Filled.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = T_2(t_2.c)
                            val path = D_2(1)
                            path.o(12.0f, 4.5f)
                            path.h(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                            path.i(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.q(9.27f, -3.11f, 11.0f, -7.5f)
                            path.i(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.g()
                            path.o(12.0f, 17.0f)
                            path.i(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.q(2.24f, -5.0f, 5.0f, -5.0f)
                            path.q(5.0f, 2.24f, 5.0f, 5.0f)
                            path.q(-2.24f, 5.0f, -5.0f, 5.0f)
                            path.g()
                            path.o(12.0f, 9.0f)
                            path.i(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                            path.q(1.34f, 3.0f, 3.0f, 3.0f)
                            path.q(3.0f, -1.34f, 3.0f, -3.0f)
                            path.q(-1.34f, -3.0f, -3.0f, -3.0f)
                            path.g()
                            // Path commands go to the builder with one fill before b() produces
                            // the icon. Storing it in PlayerOverlay.visibilityIcon lets later
                            // calls skip this block.
                            v0.d_2.a(builder, path.a, fill)
                            icon = builder.b()
                            PlayerOverlay.visibilityIcon = icon
                        }
                    } else {
                        // The VisibilityOff icon follows the same build-then-store order, with its
                        // own cache field in MetronomeControls.
                        icon = MetronomeControls.visibilityOffIcon
                        if (icon == null) {
                            val builder = v0.d_2("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = T_2(t_2.c)
                            val path = D_2(1)
                            path.o(12.0f, 7.0f)
                            path.i(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                            path.i(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                            path.n(2.92f, 2.92f)
                            path.i(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                            path.i(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.i(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                            path.n(2.16f, 2.16f)
                            path.h(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                            path.g()
                            path.o(2.0f, 4.27f)
                            path.n(2.28f, 2.28f)
                            path.n(0.46f, 0.46f)
                            path.h(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                            path.i(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.i(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                            path.n(0.42f, 0.42f)
                            path.m(19.73f, 22.0f)
                            path.m(21.0f, 20.73f)
                            path.m(3.27f, 3.0f)
                            path.m(2.0f, 4.27f)
                            path.g()
                            path.o(7.53f, 9.8f)
                            path.n(1.55f, 1.55f)
                            path.i(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                            path.i(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                            path.i(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                            path.n(1.55f, 1.55f)
                            path.i(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                            path.i(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.i(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                            path.g()
                            path.o(11.84f, 9.02f)
                            path.n(3.15f, 3.15f)
                            path.n(0.02f, -0.16f)
                            path.i(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                            path.n(-0.17f, 0.01f)
                            path.g()
                            v0.d_2.a(builder, path.a, fill)
                            icon = builder.b()
                            MetronomeControls.visibilityOffIcon = icon
                        }
                    }
                    // Between V and r(false), a new ToggleStateAction over the state is created
                    // and stored with f0 only when g(visible) returns true or K() returns the
                    // n_2.a marker. Otherwise the object K() gives back is reused as the click
                    // action.
                    composer.V(-1822271730)
                    val stateChanged = composer.g(visible)
                    var remembered = composer.K()
                    if (stateChanged || remembered === n_2.a) {
                        remembered = ToggleStateAction(visible, 2)
                        composer.f0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.r(false)
                    // The button gets onClick and content wrapped by f_2.b, whose inner
                    // UiContentLambda(2, icon) draws the icon chosen above.
                    E1_2.h(onClick, null, false, null, null, f_2.b(-1450522849, UiContentLambda(2, icon), composer), composer, 196608, 30)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as r_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // Alpha is 1.0 while the b1_2 value is false and 0.5 while it is true, for
                    // example 0.5 once the flag is set. The value must be a Boolean.
                    val modifier = ModifierUtils.withAlpha(
                        androidx.compose.foundation.layout.c_2.j(o_2.d, 20),
                        if (!((captured as b1_2).value as Boolean)) 1.0f else 0.5f,
                    )
                    // The Save icon follows the same null-check, build and store order, cached in
                    // AppUtils.secondaryItem.
                    var icon = AppUtils.secondaryItem
                    if (icon == null) {
                        val builder = v0.d_2("Filled.Save", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = T_2(t_2.c)
                        val path = D_2(1)
                        path.o(17.0f, 3.0f)
                        path.m(5.0f, 3.0f)
                        path.i(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.s(14.0f)
                        path.i(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.l(14.0f)
                        path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.m(21.0f, 7.0f)
                        path.n(-4.0f, -4.0f)
                        path.g()
                        path.o(12.0f, 19.0f)
                        path.i(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                        path.q(1.34f, -3.0f, 3.0f, -3.0f)
                        path.q(3.0f, 1.34f, 3.0f, 3.0f)
                        path.q(-1.34f, 3.0f, -3.0f, 3.0f)
                        path.g()
                        path.o(15.0f, 9.0f)
                        path.m(5.0f, 9.0f)
                        path.m(5.0f, 5.0f)
                        path.l(10.0f)
                        path.s(4.0f)
                        path.g()
                        v0.d_2.a(builder, path.a, fill)
                        icon = builder.b()
                        AppUtils.secondaryItem = icon
                    }
                    // The icon is drawn with the alpha-adjusted modifier, and field s of the j0_2
                    // read from l0_2.a is its fourth argument.
                    U0_2.b(icon, null, modifier, (composer.l(l0_2.a) as j0_2).s, composer, 48, 0)
                }
                return Unit
            }
        }
    }
}
