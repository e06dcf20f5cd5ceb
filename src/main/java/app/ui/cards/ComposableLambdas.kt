/*
 * Supplies four fixed composable bodies, picked by kind, each as a function of composer and
 * changed. They are a cached icon, a text read from a string resource, and two sections that
 * differ only in their preset contents and the SectionActions kinds they pass. The companion holds
 * one shared instance per body, so callers reuse these objects instead of constructing new ones.
 */
package app.ui.cards

import R.T2_2
import R.U0_2
import R.j0_2
import R.l0_2
import W.r_2
import actions.SectionActions
import kotlin.collections.P
import n7.D_2
import app.colorspace.T_2
import app.colorspace.t_2
import presets.PresetContents
import sections.SectionViews
import app.billing.check.l
import v0.G_2

/** Composable content lambdas, selected by [kind]. */
public class ComposableLambdas(
    @JvmField val kind: Int,
) : Function2<r_2, Int, Unit> {
    override fun invoke(
        composer: r_2,
        changed: Int,
    ) {
    when (kind) {
        0 -> {
            // Every branch first masks changed with 0xb. With changed 2 the result is 2, and if
            // composer.A() also returns true only composer.P() runs. With changed 3 the result is
            // 3, so the body always runs.
            if ((changed and 0xb) == 2 && composer.A()) {
                composer.P()
            } else {
                // Builds and caches the "more" icon on first use
                var moreVert: v0.e_2? = u8.a_2.c
                // The icon is built only while u8.a_2.c is null and is then stored there, so later
                // calls from any instance reuse it as long as that field stays set.
                if (moreVert == null) {
                    val builder = v0.d_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val emptyPath: P = G_2.a
                    val fill = T_2(t_2.c)
                    // The path is made of three subpaths, each started by path.o at x 12 and ended
                    // by path.g(). It is then added to the builder with the fill, and builder.b()
                    // produces the icon.
                    val path = D_2(1)
                    path.o(12.0f, 8.0f)
                    path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.q(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.q(-2.0f, 0.9f, -2.0f, 2.0f)
                    path.q(0.9f, 2.0f, 2.0f, 2.0f)
                    path.g()
                    path.o(12.0f, 10.0f)
                    path.i(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.q(0.9f, 2.0f, 2.0f, 2.0f)
                    path.q(2.0f, -0.9f, 2.0f, -2.0f)
                    path.q(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.g()
                    path.o(12.0f, 16.0f)
                    path.i(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.q(0.9f, 2.0f, 2.0f, 2.0f)
                    path.q(2.0f, -0.9f, 2.0f, -2.0f)
                    path.q(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.g()
                    v0.d_2.a(builder, path.a, fill)
                    moreVert = builder.b()
                    u8.a_2.c = moreVert
                }
                U0_2.b(moreVert!!, "", null, (composer.l(l0_2.a) as j0_2).s, composer, 48, 4)
            }
        }
        1 -> {
            if ((changed and 0xb) == 2 && composer.A()) {
                composer.P()
            } else {
                T2_2.b(
                    l.Z(2131952236, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070,
                )
            }
        }
        2 -> {
            if ((changed and 0xb) == 2 && composer.A()) {
                composer.P()
            } else {
                // This branch passes SectionActions 6 and 7, while the else branch passes 8 and 9
                // with the secondary preset.
                SectionViews.section(
                    null, PresetContents.primary, SectionActions(6), null, SectionActions(7), composer, 25024, 9,
                )
            }
        }
        else -> {
            if ((changed and 0xb) == 2 && composer.A()) {
                composer.P()
            } else {
                SectionViews.section(
                    null, PresetContents.secondary, SectionActions(8), null, SectionActions(9), composer, 25024, 9,
                )
            }
        }
    }
    }

    companion object {
        @JvmField
        public val iconLambda: ComposableLambdas = ComposableLambdas(0)

        @JvmField
        public val textLambda: ComposableLambdas = ComposableLambdas(1)

        @JvmField
        public val contentLambda: ComposableLambdas = ComposableLambdas(2)

        /**
         * Kind 3 reaches the else branch, so any kind of 3 or more would draw this same footer
         * section.
         */
        @JvmField
        public val footerLambda: ComposableLambdas = ComposableLambdas(3)
    }
}
