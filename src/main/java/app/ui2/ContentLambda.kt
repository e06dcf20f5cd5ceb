/*
 * Draws one of several screen bodies chosen by kind, each reading its data from captured: a tinted
 * icon and label row (0), a card with image and title footer (1), a stat panel for a StatEntry
 * (2), a profile row with image and name (3), a call to u7.l.h with scope and captured (4), a
 * single styled text (5), a banner box (6), and, for every other kind, a button whose click wraps
 * captured. Kinds 0, 1, 2, 3, 5 and 6 first test the changed bits and may call composer.P()
 * instead of emitting anything. The layout bodies share one fixed order: open a node on composer,
 * set its policy, locals, key hash and modifier, emit children, then close it with
 * composer.r(true). Each kind casts captured to its own type, so a kind paired with the wrong
 * captured value fails with a ClassCastException. invoke always returns Unit.
 */
package app.ui2

import I0.J0_2
import R.E1_2
import R.N1_2
import R.O1_2
import R.T2_2
import R.U0_2
import R.c3_2
import R.d3_2
import W.c1_2
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.FillElement
import app.functions.TripleFunction
import app.home.ClickLambda
import app.home.HomeButtonSingletons
import app.model.BannerItem
import app.model.CardItem
import app.model.ProfileSummary
import app.model.StatEntry
import app.theme.AppColors
import app.util.Formatters
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Composable content lambdas (button, card, text button and animated visibility bodies).
 * [kind] selects the body and [captured] is the value that body closes over.
 */
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : TripleFunction {

    /**
     * Dispatches on kind alone; composerArg must be a W.r_2 and changedArg a Number in every
     * branch, and scope is read only by kind 4. Any kind outside 0 to 6, negative ones included,
     * falls to the button branch.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Shared starting modifier, used by the card footer in kind 1 and the banner title in kind
        // 6; the other kinds read the same i0.o_2.d into their own locals.
        val baseModifier = i0.o_2.d
        when (kind) {
            0 -> {
                val composer = composerArg as W.r_2
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when the changed bits masked with 0x51 equal exactly 16
                // and composer.A() also returns true: changed 0x10 gives 0x10 & 0x51 = 16 and may
                // skip, while 0x11 gives 17, so the row is always emitted.
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val modifier = i0.o_2.d
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 4f, 1)
                    // Row policy built from C.j_2.e and i0.b_2.O; it is set on the node below
                    // through H0.k.g, so it must exist before the node is opened.
                    val rowPolicy = C.q0_2.b(C.j_2.e, i0.b_2.O, composer, 54)
                    // Read before the node is opened so it can be compared with composer.K()
                    // further down.
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = i0.a_2.d(composer, rowModifier)
                    val constructor = H0.k.b
                    // When composer.a is not a W.f_2, W.e_2.G() is called and a
                    // NullPointerException is thrown, so nothing of this row is emitted.
                    if (composer.a !is W.f_2) {
                        W.e_2.G()
                        throw NullPointerException()
                    }
                    // Opens the node that composer.r(true) at the end of this branch closes; every
                    // Z() needs that matching r(true) or later content lands inside the wrong
                    // parent.
                    composer.Z()
                    // When composer.O is true the node is created through the H0.k.b constructor;
                    // otherwise composer.i0() is called instead.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    // The setters run in a fixed order, policy then locals then key hash then
                    // modifier, the same order every layout body in this class uses.
                    W.e_2.T(composer, rowPolicy, H0.k.g)
                    W.e_2.T(composer, locals, H0.k.f)
                    val setKeyHash = H0.k.j
                    // The key hash is written only on the composer.O path or when the value from
                    // composer.K() differs from keyHash, so an unchanged node is not rewritten on
                    // every pass.
                    if (composer.O || composer.K() != keyHash) {
                        n.C_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    W.e_2.T(composer, materialized, H0.k.d)
                    val iconModifier = androidx.compose.foundation.layout.c_2.j(modifier, 24f)
                    val painter = r7.i_2.q0(2131230860, composer, 0)
                    val black = ButtonTheme.Black
                    val blendFilters = p0.m_2.a
                    // captured must be a ButtonTheme here; only the Black value is tested, and
                    // every other value takes the Secondary branch.
                    val theme = captured as ButtonTheme
                    val colorFilter: p0.l
                    // The icon tint and the label colour below follow the same test: Black gives
                    // AppColors.Primary, any other theme gives AppColors.Secondary.
                    if (theme == black) {
                        val tint = AppColors.Primary
                        // On SDK 29 and newer the filter comes from blendFilters.a; older devices
                        // get a PorterDuffColorFilter built from the converted tint and mode, so
                        // both paths carry the same tint and mode 5.
                        colorFilter = p0.l(
                            tint, 5,
                            if (Build.VERSION.SDK_INT >= 29) blendFilters.a(tint, 5)
                            else PorterDuffColorFilter(app.colorspace.L_2.D(tint), app.colorspace.L_2.H(5)),
                        )
                    } else {
                        val tint = AppColors.Secondary
                        colorFilter = p0.l(
                            tint, 5,
                            if (Build.VERSION.SDK_INT >= 29) blendFilters.a(tint, 5)
                            else PorterDuffColorFilter(app.colorspace.L_2.D(tint), app.colorspace.L_2.H(5)),
                        )
                    }
                    o7.p_2.a(painter, iconModifier, null, null, 0.0f, colorFilter, composer, 440, 56)
                    val textModifier = androidx.compose.foundation.layout.a_2.l(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
                    // Label text is loaded from a string resource and styled with field k of the
                    // typography read from d3_2.a.
                    T2_2.b(
                        u7.l.Z(2131951997, composer), textModifier,
                        if (theme == black) AppColors.Primary else AppColors.Secondary,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(d3_2.a) as c3_2).k, composer, 48, 0, 65528,
                    )
                    // Closes the row opened by composer.Z() above, after the icon and label are
                    // both inside it.
                    composer.r(true)
                }
            }

            1 -> {
                val composer = composerArg as W.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.P()
                } else {
                    // The card column fills its parent through androidx FillElement c_2.c, and the
                    // same top and start values are reused for the footer column.
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val top = C.j_2.c
                    val start = i0.b_2.Q
                    val columnPolicy = C.u_2.a(top, start, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = i0.a_2.d(composer, fill)
                    val constructor = H0.k.b
                    // Checked once and reused: the footer node below tests the same flag instead
                    // of reading composer.a again.
                    val validApplier = composer.a is W.f_2
                    if (!validApplier) {
                        W.e_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    val setPolicy = H0.k.g
                    W.e_2.T(composer, columnPolicy, setPolicy)
                    val setLocals = H0.k.f
                    W.e_2.T(composer, locals, setLocals)
                    val setKeyHash = H0.k.j
                    if (composer.O || composer.K() != keyHash) {
                        n.C_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = H0.k.d
                    W.e_2.T(composer, materialized, setModifier)
                    val imageModifier = C.x_2.b(androidx.compose.foundation.layout.c_2.b)
                    // captured must be a CardItem; a null media leaves the image URL null, and the
                    // call still gets the fallback painter from resource 2131231166.
                    val item = captured as CardItem
                    val media = item.media
                    G9.v0_2.a(
                        media?.imageUrl, imageModifier, qe.e_2.r0(2131231166, composer), null, F0.l.b,
                        composer, 4144, 6, 15344,
                    )
                    // The footer takes the full width of baseModifier at fraction 1.0 and a height
                    // of 60, before the background colour is added.
                    val footerModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), 60f,
                    )
                    // The colour scheme is read from this local twice, once for the footer
                    // background (field c) and once for the title colour (field q).
                    val colorSchemeLocal: c1_2 = R.l0_2.a
                    val footerPadded = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            footerModifier, (composer.l(colorSchemeLocal) as R.j0_2).c, app.colorspace.L_2.a,
                        ),
                        8f, 0.0f, 2,
                    )
                    // Second node, nested inside the card column, so it goes through the same open
                    // and set sequence with its own policy, locals, key hash and modifier.
                    val footerPolicy = C.u_2.a(top, start, composer, 0)
                    val footerKeyHash = composer.P
                    val footerLocals = composer.n()
                    val footerMaterialized = i0.a_2.d(composer, footerPadded)
                    // Same applier test as for the outer column; failing it throws before the
                    // footer node is opened.
                    if (!validApplier) {
                        W.e_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    W.e_2.T(composer, footerPolicy, setPolicy)
                    W.e_2.T(composer, footerLocals, setLocals)
                    if (composer.O || composer.K() != footerKeyHash) {
                        n.C_2.m(footerKeyHash, composer, footerKeyHash, setKeyHash)
                    }
                    W.e_2.T(composer, footerMaterialized, setModifier)
                    val titleModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f),
                            0.0f, 10f, 0.0f, 0.0f, 13,
                        ),
                        4f, 0.0f, 2,
                    )
                    val titleColor = (composer.l(colorSchemeLocal) as R.j0_2).q
                    val weight = V0.k.A
                    val style = (composer.l(d3_2.a) as c3_2).k
                    val lineHeight = a.a_2.x(20)
                    // The title is limited to 2 lines, with a line height built by a.a_2.x(20) and
                    // the weight V0.k.A.
                    T2_2.b(
                        item.title, titleModifier, titleColor, 0L, null, weight, null, 0L, null, null, lineHeight,
                        2, false, 2, 0, null, style, composer, 196656, 3126, 54232,
                    )
                    // Two closes in a row: the first ends the footer node, the second the outer
                    // card column, matching the two Z() calls above in reverse order.
                    composer.r(true)
                    composer.r(true)
                }
            }

            2 -> {
                val composer = composerArg as W.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val modifier = i0.o_2.d
                    // The stat panel is padded by 10 and its column uses C.j_2.g with a spacing of
                    // 8; that same 8 is reused as the title's start offset.
                    val padded = androidx.compose.foundation.layout.a_2.i(modifier, 10f)
                    val spacing = 8f
                    val columnPolicy = C.u_2.a(C.j_2.g(spacing), i0.b_2.Q, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = i0.a_2.d(composer, padded)
                    val constructor = H0.k.b
                    val validApplier = composer.a is W.f_2
                    if (!validApplier) {
                        W.e_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    val setPolicy = H0.k.g
                    W.e_2.T(composer, columnPolicy, setPolicy)
                    val setLocals = H0.k.f
                    W.e_2.T(composer, locals, setLocals)
                    val setKeyHash = H0.k.j
                    if (composer.O || composer.K() != keyHash) {
                        n.C_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = H0.k.d
                    W.e_2.T(composer, materialized, setModifier)
                    // captured must be a StatEntry; only the ordinal of its type selects the
                    // branch, and stat.value supplies the number shown.
                    val stat = captured as StatEntry
                    val ordinal = stat.type.ordinal
                    val value = stat.value
                    val description: String
                    val title: String
                    val valueText: String
                    val tint: Long
                    val icon: v0.e_2
                    // Ordinal 0 formats value as a duration with the Highlight tint, ordinal 1
                    // prints value.toString() with CountColor, ordinal 2 prints value.toString()
                    // with StarColor; for example ordinal 1 with value 5 shows "5". Each branch is
                    // bracketed by composer.V with its own constant and composer.r(false).
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // Any ordinal beyond 2 calls composer.V and composer.r(false) as a
                                // pair and then throws Nb.p_2(0), so no panel is drawn for it.
                                composer.V(961980897)
                                composer.r(false)
                                throw Nb.p_2(0)
                            }
                            composer.V(-243328636)
                            title = u7.l.Z(2131952156, composer)
                            description = u7.l.Z(2131952155, composer)
                            valueText = value.toString()
                            // The tint picked here colours both the icon and the title text below.
                            tint = AppColors.StarColor
                            // The star icon is built once and cached.
                            val cachedStar = a.a_2.b
                            // The first call builds the icon and stores it in the static a.a_2.b;
                            // later calls reuse whatever is stored there, across all instances of
                            // this class.
                            if (cachedStar != null) {
                                icon = cachedStar
                            } else {
                                val builder = v0.d_2("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                                val emptyPath = v0.G_2.a
                                val fill = app.colorspace.T_2(p0.t_2.c)
                                val path = n7.D_2(1)
                                path.o(12.0f, 17.27f)
                                path.m(18.18f, 21.0f)
                                path.n(-1.64f, -7.03f)
                                path.m(22.0f, 9.24f)
                                path.n(-7.19f, -0.61f)
                                path.m(12.0f, 2.0f)
                                path.m(9.19f, 8.63f)
                                path.m(2.0f, 9.24f)
                                path.n(5.46f, 4.73f)
                                path.m(5.82f, 21.0f)
                                path.g()
                                // The finished path is added to the builder with the fill, and
                                // builder.b() produces the icon that is cached and used.
                                v0.d_2.a(builder, path.a, fill)
                                val built = builder.b()
                                a.a_2.b = built
                                icon = built
                            }
                            composer.r(false)
                        } else {
                            composer.V(-242569911)
                            title = u7.l.Z(2131952158, composer)
                            description = u7.l.Z(2131952157, composer)
                            valueText = value.toString()
                            tint = AppColors.CountColor
                            icon = w8.f_2.w()
                            composer.r(false)
                        }
                    } else {
                        composer.V(-242947677)
                        title = u7.l.Z(2131952160, composer)
                        description = u7.l.Z(2131952159, composer)
                        // Only the first ordinal goes through Formatters.formatDuration; the other
                        // two show the raw value.
                        valueText = Formatters.formatDuration(value)
                        tint = AppColors.Highlight
                        // The timer icon is built once and cached.
                        val cachedTimer = F3.j_2.d
                        // Same build-once pattern as the star icon, but cached in F3.j_2.d, so the
                        // two icons never overwrite each other.
                        if (cachedTimer != null) {
                            icon = cachedTimer
                        } else {
                            val builder = v0.d_2("Filled.Timer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val emptyPath = v0.G_2.a
                            val black = p0.t_2.c
                            val topFill = app.colorspace.T_2(black)
                            // The timer icon has two parts added in turn: this node list with its
                            // own fill, then the body path with a second fill built from the same
                            // colour.
                            val topNodes = arrayListOf(
                                v0.m_2(9.0f, 1.0f),
                                v0.s_2(6.0f),
                                v0.y_2(2.0f),
                                v0.s_2(-6.0f),
                                v0.i_2.c,
                            )
                            v0.d_2.a(builder, topNodes, topFill)
                            val bodyFill = app.colorspace.T_2(black)
                            val path = n7.D_2(1)
                            path.o(19.03f, 7.39f)
                            path.n(1.42f, -1.42f)
                            path.i(-0.43f, -0.51f, -0.9f, -0.99f, -1.41f, -1.41f)
                            path.n(-1.42f, 1.42f)
                            path.h(16.07f, 4.74f, 14.12f, 4.0f, 12.0f, 4.0f)
                            path.i(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                            path.i(0.0f, 4.97f, 4.02f, 9.0f, 9.0f, 9.0f)
                            path.q(9.0f, -4.03f, 9.0f, -9.0f)
                            path.h(21.0f, 10.88f, 20.26f, 8.93f, 19.03f, 7.39f)
                            path.g()
                            path.o(13.0f, 14.0f)
                            path.l(-2.0f)
                            path.r(8.0f)
                            path.l(2.0f)
                            path.r(14.0f)
                            path.g()
                            v0.d_2.a(builder, path.a, bodyFill)
                            val built = builder.b()
                            F3.j_2.d = built
                            icon = built
                        }
                        composer.r(false)
                    }
                    // A row inside the panel column; it holds only the icon and the title, because
                    // it is closed straight after the title.
                    val rowPolicy = C.q0_2.b(C.j_2.a, i0.b_2.N, composer, 0)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = i0.a_2.d(composer, modifier)
                    // Reuses the validApplier flag computed for the panel column instead of
                    // reading composer.a again.
                    if (!validApplier) {
                        W.e_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    W.e_2.T(composer, rowPolicy, setPolicy)
                    W.e_2.T(composer, rowLocals, setLocals)
                    if (composer.O || composer.K() != rowKeyHash) {
                        n.C_2.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    W.e_2.T(composer, rowMaterialized, setModifier)
                    // The icon is drawn in the branch tint, with the fixed content description
                    // "Settings" for every stat type.
                    U0_2.b(icon, "Settings", null, tint, composer, 48, 4)
                    // The title starts 8 after the icon (the shared spacing) and takes the
                    // remaining width through fraction 1.0.
                    val titleModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.l(modifier, spacing, 0.0f, 0.0f, 0.0f, 14), 1.0f,
                    )
                    val typographyLocal: c1_2 = d3_2.a
                    val titleStyle = (composer.l(typographyLocal) as c3_2).i
                    val weight = V0.k.A
                    T2_2.b(
                        title, titleModifier, tint, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 196656, 0, 65496,
                    )
                    // Closes the icon and title row, so the description and value text that follow
                    // sit in the panel column beneath it, not beside the icon.
                    composer.r(true)
                    // The description is passed with no modifier, colour or style, so it keeps the
                    // defaults of T2_2.b.
                    T2_2.b(
                        description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070,
                    )
                    val valueModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val valueStyle = (composer.l(typographyLocal) as c3_2).g
                    // The value uses typography field g and the colour scheme's q colour rather
                    // than the tint, with the same weight as the title.
                    T2_2.b(
                        valueText, valueModifier, (composer.l(R.l0_2.a) as R.j0_2).q, 0L, null, weight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 196656, 0, 65496,
                    )
                    // Closes the panel column opened at the start of this branch.
                    composer.r(true)
                }
            }

            3 -> {
                val composer = composerArg as W.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val modifier = i0.o_2.d
                    // The profile row is padded by 16 and 12 and uses vertical alignment i0.b_2.O,
                    // passed to the row policy.
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, 16f, 12f)
                    val centerVertically = i0.b_2.O
                    val rowPolicy = C.q0_2.b(C.j_2.a, centerVertically, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = i0.a_2.d(composer, padded)
                    val constructor = H0.k.b
                    if (composer.a !is W.f_2) {
                        W.e_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    W.e_2.T(composer, rowPolicy, H0.k.g)
                    W.e_2.T(composer, locals, H0.k.f)
                    val setKeyHash = H0.k.j
                    if (composer.O || composer.K() != keyHash) {
                        n.C_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    W.e_2.T(composer, materialized, H0.k.d)
                    // The image is sized to 30 and then combined through h0 with x7.f_2.r applied
                    // to H.f_2.a.
                    val avatarModifier = androidx.compose.foundation.layout.c_2.j(modifier, 30f)
                        .h0(x7.f_2.r(modifier, H.f_2.a))
                    // captured must be a ProfileSummary; its imageUrl and name are the only fields
                    // read.
                    val profile = captured as ProfileSummary
                    G9.v0_2.a(
                        profile.imageUrl, avatarModifier, qe.e_2.r0(2131230861, composer), null, null,
                        composer, 4144, 0, 16368,
                    )
                    val nameModifier = androidx.compose.foundation.layout.a_2.l(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
                    val nameColor = (composer.l(R.l0_2.a) as R.j0_2).q
                    val nameStyle = (composer.l(d3_2.a) as c3_2).j
                    val weight = V0.k.v
                    // The name is capped at 2 lines, styled with typography field j and weight
                    // V0.k.v.
                    T2_2.b(
                        profile.name, nameModifier, nameColor, 0L, null, weight, null, 0L, null, null, 0L, 2,
                        false, 2, 0, null, nameStyle, composer, 196656, 3120, 55256,
                    )
                    composer.r(true)
                }
            }

            4 -> {
                // The only kind that uses scope; it has no skip test and emits no node of its own,
                // it simply hands the scope and captured to u7.l.h.
                val state = scope as T6.f_2
                val composer = composerArg as W.r_2
                (changedArg as Number).toInt()
                u7.l.h(state, captured as l3.K_2, null, composer, 72)
            }

            5 -> {
                val composer = composerArg as W.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.P()
                } else {
                    // No node is opened here, so there is no matching composer.r(true); the text
                    // goes straight into the caller's current parent.
                    val weight = V0.k.A
                    val color = AppColors.Highlight
                    val style = (composer.l(d3_2.a) as c3_2).k
                    val alignment = b1.j_2.c
                    // captured must be a String, drawn in AppColors.Highlight with weight V0.k.A
                    // and the alignment b1.j_2.c.
                    T2_2.b(
                        captured as String, null, color, 0L, null, weight, null, 0L, alignment, null, 0L, 0,
                        false, 0, 0, null, style, composer, 100859904, 0, 65242,
                    )
                }
            }

            6 -> {
                val composer = composerArg as W.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    // The banner uses a box policy built from i0.b_2.w and false, filling its
                    // parent through FillElement c_2.c.
                    val boxPolicy = C.q.e(i0.b_2.w, false)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = i0.a_2.d(composer, fill)
                    val constructor = H0.k.b
                    if (composer.a !is W.f_2) {
                        W.e_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    W.e_2.T(composer, boxPolicy, H0.k.g)
                    W.e_2.T(composer, locals, H0.k.f)
                    val setKeyHash = H0.k.j
                    if (composer.O || composer.K() != keyHash) {
                        n.C_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    W.e_2.T(composer, materialized, H0.k.d)
                    // The box scope is needed to align the title within the box through
                    // boxScope.a.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val fillSize: FillElement = androidx.compose.foundation.layout.c_2.b
                    val spacing = 8f
                    // The image fills the box, with horizontal padding 8 and vertical padding 12
                    // on one side and 28 on the other, which keeps room for the title.
                    val imageModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.k(fillSize, spacing, 0.0f, 2),
                        0.0f, 12f, 0.0f, 28f, 5,
                    )
                    val banner = captured as BannerItem
                    G9.v0_2.a(
                        banner.imageUrl, imageModifier, qe.e_2.r0(2131231167, composer), null, F0.l.b,
                        composer, 4528, 6, 15344,
                    )
                    // The title is aligned by i0.b_2.I inside the box and offset by the shared
                    // spacing of 8.
                    val titleModifier = androidx.compose.foundation.layout.a_2.l(
                        boxScope.a(baseModifier, i0.b_2.I), 0.0f, 0.0f, 0.0f, spacing, 7,
                    )
                    val rawTitle = banner.title
                    // A null banner title is replaced so T2_2.b always receives a non-null String.
                    val title = rawTitle ?: ""
                    val style = (composer.l(d3_2.a) as c3_2).k
                    // The title is shown in AppColors.Primary with at most 1 line; the argument
                    // before it is 2.
                    T2_2.b(
                        title, titleModifier, AppColors.Primary, 0L, null, V0.k.A, null, 0L, null, null, 0L, 2,
                        false, 1, 0, null, style, composer, 196608, 3120, 55256,
                    )
                    // Closes the box opened above, after both the image and the title are inside
                    // it.
                    composer.r(true)
                }
            }

            else -> {
                // The button branch has no skip test and always builds the button.
                val composer = composerArg as W.r_2
                (changedArg as Number).toInt()
                // The modifier chain is applied from the inside out: bottom padding 16, then
                // i0.a_2.b with J0_2.a and C.S_2(3, 3), then c_2.n with 48, then c_2.d with 32.
                val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.n(
                        i0.a_2.b(
                            androidx.compose.foundation.layout.a_2.l(i0.o_2.d, 0.0f, 0.0f, 0.0f, 16f, 7),
                            J0_2.a,
                            C.S_2(3, 3),
                        ),
                        48f,
                    ),
                    32f,
                )
                val shape = (composer.l(O1_2.a) as N1_2).b
                // Elevation comes from R.X_2.b(30f, 2), and contentPadding is all zeros, so the
                // button content gets no inner padding.
                val elevation = R.X_2.b(30f, 2)
                val noPadding = 0f
                val contentPadding = C.k0_2(noPadding, noPadding, noPadding, noPadding)
                val colors = R.X_2.a(AppColors.Primary, 0L, 0L, composer, 14)
                // Opens the block that composer.r(false) closes once the click action is resolved.
                composer.V(-1484628588)
                @Suppress("UNCHECKED_CAST")
                val onSelect = captured as Function1<Any?, Any?>
                val callbackChanged = composer.g(onSelect)
                // Remembers the click action until the callback changes.
                var remembered = composer.K()
                // A new ClickLambda is created and stored with composer.f0 only when composer.g
                // reports that onSelect changed or the stored value equals W.n_2.a; otherwise the
                // stored lambda is reused, so the button keeps the same click object across
                // passes.
                if (callbackChanged || remembered == W.n_2.a) {
                    remembered = ClickLambda(0, onSelect)
                    composer.f0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as Function0<Unit>
                composer.r(false)
                // The click action, modifier, shape, colours, elevation and zero padding go to
                // E1_2.d, with the button content taken from HomeButtonSingletons.buttonContent.
                E1_2.d(
                    onClick, buttonModifier, false, shape, colors, elevation, null, contentPadding, null,
                    HomeButtonSingletons.buttonContent, composer, 817889280, 324,
                )
            }
        }
        // Every branch ends here with Unit, apart from the stat branch, which throws for an
        // unknown ordinal.
        return Unit
    }
}
