/*
 * Collects one abstract decoder and a set of static helpers in its companion. DecodingTreeBase
 * sends every typed decode call through decodeValue() and a cast, and moves between positions
 * through two abstract step functions that return -1 at an end. The companion holds composable
 * functions that take a composer, node-chain searches, lookups of protobuf types and flags, JVM
 * descriptor building, bitmap and tint helpers for Android views, stream and channel copying, and
 * message formatting. The composable helpers share one pattern: a value read from composer.K() is
 * reused unless it is the n_2.a marker or an input was reported changed, and otherwise a new value
 * is built and stored with composer.f0. The companion's mutable fields are globals shared by all
 * callers, and isDebugLogging gates logFeatureUsage.
 */
package app.compose.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.R0_2
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import D7.s_2
import H0.I_2
import H0.t0_2
import I.F0_2
import I0.L0_2
import Ic.G_2
import Ic.Q_2
import Ic.Z_2
import J5.A_2
import J5.B_2
import J5.C_2
import J5.D_2
import J5.E_2
import J5.M_2
import Kc.g_2
import R.B2_2
import R.C2_2
import R.E1_2
import R.T2_2
import R.c3_2
import R.d3_2
import R.j0_2
import S6.v0_2
import W.U0_2
import W.a0_2
import W.n_2
import W.r_2
import app.performance2.O1_2
import app.performance2.P1
import i0.o_2
import io.ktor.utils.io.v_2
import java.io.IOException
import java.io.OutputStream
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import oc.x_2
import org.json.JSONArray
import app.colorspace.t_2
import rc.N
import rc.W_2
import s6.m_2
import vd.w0_2

/**
 * Base decoder in which each primitive read, plain or indexed by descriptor element, ends in
 * decodeValue() followed by a cast to the requested type, so a subclass only has to override
 * decodeValue() to support all of them. A value of the wrong runtime type fails with
 * ClassCastException. h and c return this, so one object serves both interfaces at every nesting
 * level, and a() ends a structure without doing anything. kind selects how toString renders, and
 * subclasses supply nextPosition, previousPosition and describe.
 */
abstract class DecodingTreeBase(
    @JvmField val kind: Int,
) : Id.c_2,
    Id.a_2,
    S0.e_2 {
    override fun h(descriptor: Hd.g_2): Id.c_2 = this

    override fun c(descriptor: Hd.g_2): Id.a_2 = this

    override fun a(descriptor: Hd.g_2) = Unit

    /**
     * Hands the decoder itself to the deserializer, which then calls back into the typed methods
     * below.
     */
    override fun <T> z(deserializer: Fd.a_2<T>): T = deserializer.deserialize(this)

    /**
     * Decodes through z when descriptor.k() or j() is true. Because j() returns true here, the
     * null branch is reached only if a subclass overrides j() to return false and the descriptor's
     * k() is also false. previousValue is not read.
     */
    override fun <T : Any> k(
        descriptor: Hd.g_2,
        index: Int,
        deserializer: Fd.a_2<T?>,
        previousValue: T?,
    ): T? = if (deserializer.descriptor.k() || j()) z(deserializer) else null

    /**
     * Returning true makes k() above decode in every case; a subclass returning false turns
     * descriptors whose k() is false into a plain null result.
     */
    override fun j(): Boolean = true

    /**
     * An enum index is the untyped value cast to Int; the descriptor is not consulted, so a Long
     * or String stored here raises ClassCastException.
     */
    override fun v(enumDescriptor: Hd.g_2): Int = decodeValue() as Int

    /**
     * Default for decoders that hold no untyped values: every typed read below lands here and
     * throws Fd.i_2 naming the concrete class, so a subclass must override this before it can
     * decode anything.
     */
    open fun decodeValue(): Any? = throw Fd.i_2("${this::class} can't retrieve untyped values")

    override fun i(): Boolean = decodeValue() as Boolean

    override fun y(): Byte = decodeValue() as Byte

    override fun A(): Short = decodeValue() as Short

    override fun x(): Int = decodeValue() as Int

    override fun f(): Long = decodeValue() as Long

    override fun C(): Float = decodeValue() as Float

    override fun F(): Double = decodeValue() as Double

    override fun l(): Char = decodeValue() as Char

    override fun B(): String = decodeValue() as String

    /**
     * The element descriptor at index is only passed to h, which returns this, so the nested
     * decoder is this same object and shares its state.
     */
    override fun o(
        descriptor: Hd.g_2,
        index: Int,
    ): Id.c_2 = h(descriptor.m(index))

    /**
     * This and the following indexed reads ignore descriptor and index and delegate to the
     * matching unindexed read, so the values come out purely in the order the caller asks for
     * them.
     */
    override fun d(
        descriptor: Hd.g_2,
        index: Int,
    ): Short = A()

    override fun e(
        descriptor: Hd.g_2,
        index: Int,
    ): Boolean = i()

    override fun g(
        descriptor: Hd.g_2,
        index: Int,
    ): Float = C()

    override fun t(
        descriptor: Hd.g_2,
        index: Int,
    ): Int = x()

    override fun D(
        descriptor: Hd.g_2,
        index: Int,
    ): Long = f()

    override fun n(
        descriptor: Hd.g_2,
        index: Int,
    ): Byte = y()

    override fun u(
        descriptor: Hd.g_2,
        index: Int,
    ): Double = F()

    /**
     * previousValue is ignored; each call decodes a fresh value through z.
     */
    override fun <T> E(
        descriptor: Hd.g_2,
        index: Int,
        deserializer: Fd.a_2<T>,
        previousValue: T?,
    ): T = z(deserializer)

    override fun H(
        descriptor: Hd.g_2,
        index: Int,
    ): Char = l()

    override fun m(
        descriptor: Hd.g_2,
        index: Int,
    ): String = B()

    // A position only counts when a further step from it is still possible.
    override fun G(tag: Int): Int =
        when (val list = nextPosition(tag)) {
            -1 -> -1
            else -> if (nextPosition(list) == -1) -1 else list
        }

    /**
     * Backward counterpart of G: steps back once and keeps the result only if a second backward
     * step from it also exists. With previousPosition(7) = 4 and previousPosition(4) = -1, I(7)
     * returns -1; if previousPosition(4) were 1, I(7) would return 4.
     */
    override fun I(tag: Int): Int =
        when (val end = previousPosition(tag)) {
            -1 -> -1
            else -> if (previousPosition(end) == -1) -1 else end
        }

    /**
     * q and p are single raw steps with no look-ahead, unlike G and I.
     */
    override fun q(i: Int): Int = nextPosition(i)

    override fun p(i: Int): Int = previousPosition(i)

    /**
     * Must return -1 when no next position exists; G relies on that value to detect the end.
     */
    abstract fun nextPosition(tag: Int): Int

    abstract fun describe(): String

    abstract fun previousPosition(tag: Int): Int

    /**
     * Only kind 10 uses the subclass's describe(); any other kind falls back to the default Any
     * representation.
     */
    override fun toString(): String = when (kind) {
        10 -> describe()
        else -> super.toString()
    }

    companion object {
        @JvmField
        var defaultInstance: d_2? = null

        @JvmField
        var enabled = false

        /**
         * While false, logFeatureUsage returns without doing any work.
         */
        @JvmField
        var isDebugLogging = false

        @JvmField
        var cachedValue: v0.e_2? = null

        /**
         * Resolves a parameter's type. Flag bit 4 means the type is stored inline in A; otherwise
         * flag bit 8 means B is an id looked up in typeTable. Bit 4 wins when both are set, so
         * flags 12 returns A, while flags with neither bit, such as 0 or 3, throw
         * IllegalStateException.
         */
        @JvmStatic
        fun valueParameterType(
            parameter: Z_2,
            typeTable: g_2,
        ): Q_2 {
            val flags = parameter.i
            return if ((flags and 4) == 4) {
                parameter.A
            } else {
                if ((flags and 8) != 8) {
                    throw IllegalStateException("No type in ProtoBuf.ValueParameter")
                }
                typeTable.a(parameter.B)
            }
        }

        /**
         * Does no work when orientation is 0 and r_.A() is true, and calls r_.P() instead.
         * Otherwise it resolves a U4.a_2 instance, records LANDSCAPE or PORTRAIT in the global
         * U4.b_2.a from the current Configuration, and sends a V4.i_2 event once the hasLaunched
         * flag is set. In both branches, a non-null r_.t() gets H5.b_2 built from the same
         * orientation value.
         */
        @JvmStatic
        fun updateOrientation(
            orientation: Int,
            r_: r_2,
        ) {
            r_.X(-218659053)
            if (orientation == 0 && r_.A()) {
                r_.P()
            } else {
                val api =
                    p3.a_2.o(
                        r_,
                        414512006,
                        r_,
                        1274527078,
                        false,
                    )
                r_.W(511388516)
                // Uses the non-short-circuit or, so both g calls run on every pass whatever the
                // first one returns. The same call sequence recurs at each resolution site in this
                // file.
                val shouldReplace =
                    r_.g(null) or
                        r_.g(
                            api,
                        )
                val value = r_.K()
                // A new U4.a_2 is created through p3.a_2.g only when a g call reported true or the
                // stored value is the n_2.a marker; otherwise the stored instance is reused.
                val api_ =
                    if (shouldReplace ||
                        value === n_2.a
                    ) {
                        p3.a_2.g(U4.a_2::class.java, api, null, null, r_)
                    } else {
                        value
                    }
                // Both r(false) calls follow the same order used at every other resolution site in
                // this file.
                r_.r(false)
                r_.r(false)
                val apiValue = api_ as U4.a_2
                val configuration = r_.l(LocalConfiguration) as Configuration
                val hasLaunched =
                    F3.j_2.I(
                        arrayOf<Any>(),
                        null,
                        H5.a_2(0),
                        r_,
                        3080,
                        6,
                    ) as a0_2

                // Configuration.ORIENTATION_LANDSCAPE is 2, so every other orientation, undefined
                // included, is recorded as PORTRAIT.
                val isLandscape = configuration.orientation == 2
                U4.b_2.a = if (isLandscape) W4.b_2.LANDSCAPE else W4.b_2.PORTRAIT

                // While hasLaunched holds false, no event is sent. The block below then sets it to
                // true, so an event goes out through the instance cast to P4.a_2 only on later
                // passes.
                if (hasLaunched.value as Boolean) {
                    val event = V4.i_2()
                    val apiIn = apiValue as P4.a_2
                    apiIn.b(event)
                }
                if (!(hasLaunched.value as Boolean)) {
                    hasLaunched.value = true
                }
            }
            // Runs after both branches; when r_.t() returns null, nothing is stored.
            val scope = r_.t()
            if (scope != null) {
                scope.d = H5.b_2(orientation, 0)
            }
        }

        /**
         * Gets the ViewModelStoreOwner from c2.b_2.a and throws IllegalStateException when there
         * is none. It then resolves a B6.c_2 from that owner's store and passes it with handler
         * into the A6.e_2 content, which e0.f_2.b wraps under a fixed key before it is handed to
         * B2_2.a.
         */
        @JvmStatic
        fun handlerScreen(
            handler: K6.b_2,
            viewModel: B6.c_2?,
            composer: r_2,
            changed: Int,
        ) {
            composer.X(-1222708729)
            composer.W(-1614864554)
            val owner =
                c2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // The extras from fc.L_2.x and the scope from Yd.b_2.a are read through the composer
            // and passed, together with owner.viewModelStore, to u7.l.V, whose result is cast to
            // B6.c_2 below.
            val extras = fc.L_2.x(owner, composer)
            val scope = Yd.b_2.a(composer)
            val resolved = u7.l.V(B6.c_2::class, owner.viewModelStore, extras, scope, null)
            composer.r(false)
            val screenViewModel = resolved as B6.c_2
            B2_2.a(
                androidx.compose.foundation.layout.c_2.c,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                e0.f_2.b(-508243700, A6.e_2(1, handler, screenViewModel), composer),
                composer,
                12582918,
                126,
            )
            // Stores B6.a_2, which captures handler, the resolved instance and changed, only when
            // composer.t() returns a scope.
            val recomposeScope = composer.t()
            if (recomposeScope != null) {
                recomposeScope.d = B6.a_2(handler, screenViewModel, changed, 0)
            }
        }

        /**
         * Builds its content through E1_2.a. onClose is passed both directly and wrapped in
         * E_2(onClose, 0), onResetFilters is wrapped in E_2(onResetFilters, 1), and the section
         * content comes from G6.b_2 over sections, filters and setFilter. The container color is
         * field c of the j0_2 value read from R.l0_2.a.
         */
        @JvmStatic
        fun filtersSheet(
            sections: List<*>,
            filters: List<*>,
            setFilter: Function1<*, *>,
            onClose: Function0<*>,
            onResetFilters: Function0<*>,
            composer: r_2,
            changed: Int,
        ) {
            composer.X(751973190)
            val properties = g1.p_2(3, false, false)
            // The modifier is built inside out: o_2.d goes through a_2.k with 32f, that result
            // through c_2.p with 680f, and then through c_2.c with 1.0f.
            val modifier =
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.p(
                        androidx.compose.foundation.layout.a_2.k(o_2.d, 32f, 0.0f, 2),
                        0.0f,
                        680f,
                        1,
                    ),
                    1.0f,
                )
            val containerColor = (composer.l(R.l0_2.a) as j0_2).c
            // The first flags word moves bits 10 to 12 of changed down to bits 1 to 3 and ORs in
            // the fixed bits 0x1b0db0. For changed = 0x800, (0x800 shr 9) and 0xe gives 4.
            E1_2.a(
                onClose,
                e0.f_2.b(356955022, E_2(onClose, 0), composer),
                modifier,
                e0.f_2.b(1024336912, E_2(onResetFilters, 1), composer),
                null,
                J5.o_2.c,
                e0.f_2.b(-122073901, G6.b_2(sections, filters, setFilter, 1), composer),
                null,
                containerColor,
                0L,
                0L,
                0L,
                0.0f,
                properties,
                composer,
                ((changed shr 9) and 0xe) or 0x1b0db0,
                3072,
                7824,
            )
            // Stores C_2, which captures all five inputs and changed, when a scope is returned.
            val scope = composer.t()
            if (scope != null) {
                scope.d = C_2(sections, filters, setFilter, onClose, onResetFilters, changed, 0)
            }
        }

        /**
         * Lays out one filter section. It uses an arrangement from C.j_2.g(16f), shows a title
         * from section.d only when section.a is not ORIGINAL_COMPOSITION, and then calls x7.f_2.h
         * with C.j_2.g(10f). The D_2 content receives the same isOriginal flag, the section, the
         * current filters and setFilter.
         */
        @JvmStatic
        fun filterSection(
            filters: List<*>,
            setFilter: Function1<*, *>,
            section: n5.h_2,
            composer: r_2,
            changed: Int,
        ) {
            composer.X(-593222341)
            val isOriginal = section.a == n5.g_2.ORIGINAL_COMPOSITION
            val arrangement = C.j_2.g(16f)
            val modifier = o_2.d
            val measurePolicy = C.u_2.a(arrangement, i0.b_2.Q, composer, 6)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val materialized = i0.a_2.d(composer, modifier)
            val constructor = H0.k.b
            // This guard and the node-building steps after it recur in sectionItemList and
            // toggleRow. W.e_2.G() runs when composer.a is not a W.f_2; then
            // composer.m(constructor) runs when composer.O is true, and composer.i0() runs
            // otherwise.
            if (composer.a !is W.f_2) {
                W.e_2.G()
            }
            composer.Z()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.i0()
            }
            // The three W.e_2.T calls attach the measure policy, the local map and the
            // materialized modifier under H0.k.g, H0.k.f and H0.k.d. Between them, the key hash is
            // set only when composer.O is true or composer.K() differs from it.
            W.e_2.T(composer, measurePolicy, H0.k.g)
            W.e_2.T(composer, localMap, H0.k.f)
            val setCompositeKeyHash = H0.k.j
            if (composer.O || composer.K() != compositeKeyHash) {
                n.C_2.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            W.e_2.T(composer, materialized, H0.k.d)
            // The title group is opened even when isOriginal suppresses the text, so the r(false)
            // after the if block always follows this V call.
            composer.V(-1901954676)
            if (!isOriginal) {
                T2_2.b(
                    u7.l.Z(section.d, composer),
                    null,
                    0L,
                    0L,
                    null,
                    V0.k.A,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (composer.l(d3_2.a) as c3_2).j,
                    composer,
                    196608,
                    0,
                    65502,
                )
            }
            composer.r(false)
            x7.f_2.h(
                null,
                null,
                null,
                false,
                C.j_2.g(10f),
                null,
                null,
                false,
                D_2(isOriginal, section, filters, setFilter),
                composer,
                24576,
                239,
            )
            composer.r(true)
            val scope = composer.t()
            if (scope != null) {
                // Stores J5.a_2 with tag 2 and the same inputs when a scope is returned.
                scope.d = J5.a_2(filters, setFilter, section, changed, 2)
            }
        }

        /**
         * Resolves sd.D_2, m_2 and s6.n_2 instances with the same reuse rule as updateOrientation.
         * It keeps the section list in a state created once from kotlin.collections.P.d and passes
         * the view model, both repositories, the context and that state to M_2 through W.e_2.f
         * with a Unit key. The sections read from the state are then rendered by filtersSheet, and
         * the B_2 stored in the scope captures the arguments as received.
         */
        @JvmStatic
        fun filtersScreen(
            viewModel: sd.D_2?,
            filters: List<*>,
            setFilter: F0_2,
            dataRepository: m_2?,
            userRepository: s6.n_2?,
            onClose: I0.p_2,
            onResetFilters: I0.p_2,
            composer: r_2,
            changed: Int,
        ) {
            composer.X(-766991013)
            // n_2.a is the marker that every composer.K() result in this function is compared
            // against.
            val empty = n_2.a
            val viewModelScope = p3.a_2.o(composer, 414512006, composer, 1274527078, false)
            composer.W(511388516)
            val viewModelInvalid = composer.g(null) or composer.g(viewModelScope)
            val cachedViewModel = composer.K()
            val resolvedViewModel =
                if (viewModelInvalid || cachedViewModel === empty) {
                    p3.a_2.g(sd.D_2::class.java, viewModelScope, null, null, composer)
                } else {
                    cachedViewModel
                }
            composer.r(false)
            composer.r(false)
            val screenViewModel = resolvedViewModel as sd.D_2
            val dataScope = p3.a_2.o(composer, 414512006, composer, 1274527078, false)
            composer.W(511388516)
            val dataInvalid = composer.g(null) or composer.g(dataScope)
            val cachedData = composer.K()
            val resolvedData =
                if (dataInvalid || cachedData === empty) {
                    p3.a_2.g(m_2::class.java, dataScope, null, null, composer)
                } else {
                    cachedData
                }
            composer.r(false)
            composer.r(false)
            val screenDataRepository = resolvedData as m_2
            val userScope = p3.a_2.o(composer, 414512006, composer, 1274527078, false)
            composer.W(511388516)
            val userInvalid = composer.g(null) or composer.g(userScope)
            val cachedUser = composer.K()
            val resolvedUser =
                if (userInvalid || cachedUser === empty) {
                    p3.a_2.g(s6.n_2::class.java, userScope, null, null, composer)
                } else {
                    cachedUser
                }
            composer.r(false)
            composer.r(false)
            val screenUserRepository = resolvedUser as s6.n_2
            // Clears bits 1 to 3 and 10 to 15 of changed before the shift by 6, so only bits 16 to
            // 21 of changed can reach the 0x1c00 and 0xe000 masks used below.
            val maskedChanged = changed and 0xfc0e.inv()
            val context = composer.l(LocalContext) as Context
            composer.V(39483312)
            // The state is created only when nothing is stored yet, so later passes reuse it
            // instead of resetting it to the initial list.
            var cachedSections = composer.K()
            if (cachedSections === empty) {
                cachedSections = W.e_2.L(kotlin.collections.P.d)
                composer.f0(cachedSections)
            }
            val sectionsState = cachedSections as a0_2
            composer.r(false)
            r7.i_2.H("filters", W4.d_2.j, null, null, null, composer, 70, 28)
            W.e_2.f(
                composer,
                Unit,
                M_2(screenViewModel, screenUserRepository, screenDataRepository, context, sectionsState, null),
            )
            val sections = sectionsState.value as List<*>
            val shifted = maskedChanged shr 6
            // The flags word keeps bits 7 to 9 of changed, adds the fixed bits 0x48, and fills
            // bits 10 to 15 from bits 16 to 21 of changed. For changed = 0x30000, shifted is
            // 0xc00, which passes the 0x1c00 mask, so the word is 0xc48.
            filtersSheet(
                sections,
                filters,
                setFilter,
                onClose,
                onResetFilters,
                composer,
                (changed and 0x380) or 0x48 or (shifted and 0x1c00) or (shifted and 0xe000),
            )
            val scope = composer.t()
            if (scope != null) {
                scope.d =
                    B_2(
                        screenViewModel,
                        filters,
                        setFilter,
                        screenDataRepository,
                        screenUserRepository,
                        onClose,
                        onResetFilters,
                        changed,
                    )
            }
        }

        /**
         * Searches the node chain that starts at origin.a0.e for the first t0_2 and wraps its d
         * field, applyOpacity, origin and origin.q() into an O0.p_2. It throws
         * NullPointerException when origin.a0.e or origin.q() is null, and also when no t0_2 is
         * found, including the case where bit 8 of the first node's v is clear and the search
         * never starts.
         */
        @JvmStatic
        fun findModifierNode(
            origin: I_2,
            applyOpacity: Boolean,
        ): O0.p_2 {
            var current: i0.q? = origin.a0.e
            var found: i0.q? = null
            // The scan runs only when bit 8 is set in current.v. It then moves along A_3 and stops
            // at the first node whose v lacks bit 8, so later nodes are never visited even if bit
            // 8 is set in their own i.
            if ((current!!.v and 8) != 0) {
                outer@ while (current != null) {
                    if ((current.i and 8) != 0) {
                        var candidate: i0.q? = current
                        var stack: Y.d_2? = null
                        // Depth-first walk within one node. An H0.p_2 with bit 8 in i is expanded
                        // into those of its S and A_3 children that also have bit 8. One matching
                        // child simply replaces candidate. With two or more, the pending candidate
                        // and every further match go onto a stack created with room for 16, so for
                        // matching children a, b and c the stack receives a, b, c in that order.
                        while (candidate != null) {
                            if (candidate is t0_2) {
                                found = candidate
                                break@outer
                            }
                            if ((candidate.i and 8) != 0 && candidate is H0.p_2) {
                                var child: i0.q? = candidate.S
                                var matches = 0
                                while (child != null) {
                                    if ((child.i and 8) != 0) {
                                        matches++
                                        if (matches == 1) {
                                            candidate = child
                                        } else {
                                            if (stack == null) {
                                                stack = Y.d_2(arrayOfNulls<i0.q>(16))
                                            }
                                            if (candidate != null) {
                                                stack.c(candidate)
                                                candidate = null
                                            }
                                            stack.c(child)
                                        }
                                    }
                                    child = child.A_3
                                }
                                // With exactly one match the loop restarts on that child without
                                // using the stack; with no match or several matches, the next
                                // candidate comes from H0.o_2.b(stack).
                                if (matches == 1) {
                                    continue
                                }
                            }
                            candidate = H0.o_2.b(stack)
                        }
                    }
                    if ((current.v and 8) == 0) {
                        break
                    }
                    current = current.A_3
                }
            }
            val semanticsModifier = found as t0_2?
            val rootNode = (semanticsModifier!! as i0.q).d
            return O0.p_2(
                rootNode,
                applyOpacity,
                origin,
                origin.q()!!,
            )
        }

        /**
         * Emits each item of section.c in a column built with C.j_2.c. For each item, q7.c_2.d
         * receives whether the item is first and last, plus a click lambda M5.e_2(9, onItemClick,
         * entry) that is rebuilt only when the entry or the callback is reported changed. Each
         * item must be a P1, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun sectionItemList(
            modifier: i0.r_2,
            section: O1_2,
            onItemClick: Function1<*, *>?,
            composer: r_2,
            changed: Int,
        ) {
            composer.X(398606372)
            val measurePolicy = C.u_2.a(C.j_2.c, i0.b_2.Q, composer, 0)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val materialized = i0.a_2.d(composer, modifier)
            val constructor = H0.k.b
            if (composer.a !is W.f_2) {
                W.e_2.G()
            }
            composer.Z()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.i0()
            }
            W.e_2.T(composer, measurePolicy, H0.k.g)
            W.e_2.T(composer, localMap, H0.k.f)
            val setCompositeKeyHash = H0.k.j
            if (composer.O || composer.K() != compositeKeyHash) {
                n.C_2.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            W.e_2.T(composer, materialized, H0.k.d)
            composer.V(-1660043112)
            section.c.forEachIndexed { index, item ->
                val entry = item as P1
                val isFirst = index == 0
                val isLast = index == section.c.size - 1
                composer.V(2078051105)
                // Bits 7 to 9 of changed decide how the callback is checked. If (changed and
                // 0x180) is 256, it counts as changed without calling g. If the 0x380 bits xor
                // 0x180 exceed 256, composer.g(onItemClick) decides. With the bits at 0, the xor
                // gives 384, so g is called; with 0x80, neither test passes and the callback
                // counts as unchanged.
                val callbackChanged =
                    ((((changed and 0x380) xor 0x180) > 256) && composer.g(onItemClick)) ||
                        (changed and 0x180) == 256
                // composer.g(entry) is called for every item, even when the callback already
                // counts as changed.
                val invalid = composer.g(entry) or callbackChanged
                var cachedClick = composer.K()
                if (invalid || cachedClick === n_2.a) {
                    cachedClick = M5.e_2(9, onItemClick, entry)
                    composer.f0(cachedClick)
                }
                val onClick = cachedClick as Function0<*>
                composer.r(false)
                q7.c_2.d(null, entry, isFirst, isLast, onClick, composer, 0)
                composer.V(-1660031404)
                // Divider between items, not after the last one.
                if (!isLast) {
                    E1_2.g(null, 0.5f, 0L, composer, 48, 5)
                }
                composer.r(false)
            }
            composer.r(false)
            composer.r(true)
            val scope = composer.t()
            if (scope != null) {
                // Stores J5.a_2 with tag 15 and the same inputs when a scope is returned.
                scope.d = J5.a_2(modifier, section, onItemClick, changed, 15)
            }
        }

        /**
         * Shows a toggle control followed by a label. The control reads a boolean state that is
         * seeded from checked only when nothing is stored yet, so later values of checked do not
         * reset it. Its change handler D5.b_2 captures onToggleChange and that state and is
         * rebuilt only when onToggleChange is reported changed. Colors come from Y5.b_2 constants
         * and R.l0_2.e tokens, and the disabled variants are combined with the scheme's p color.
         */
        @JvmStatic
        fun toggleRow(
            checked: Boolean,
            onToggleChange: D5.b_2,
            composer: r_2,
            changed: Int,
        ) {
            composer.X(365350568)
            // When bits 1 to 3 of changed are all zero, composer.h(checked) adds 4 or 2; otherwise
            // changed is kept as is. Bits 4 to 6 are likewise filled from
            // composer.i(onToggleChange) as 32 or 16 only when changed has none of them set.
            var dirty =
                if ((changed and 0xe) == 0) {
                    (if (composer.h(checked)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(onToggleChange)) 32 else 16)
            }
            // When dirty masked by 0x5b equals 18 and composer.A() is true, composer.P() runs
            // instead of the body. For changed = 0 with both checks false, dirty is 2 or 16, which
            // is 18 and matches. If h reports true, dirty is 20, its masked value is 16, and the
            // body runs.
            if ((dirty and 0x5b) == 18 && composer.A()) {
                composer.P()
            } else {
                composer.V(-1544653810)
                var cachedState = composer.K()
                val empty = n_2.a
                if (cachedState === empty) {
                    cachedState = W.e_2.L(checked)
                    composer.f0(cachedState)
                }
                val checkedState = cachedState as a0_2
                composer.r(false)
                val alignment = i0.b_2.O
                val modifier = o_2.d
                val rowPolicy = C.q0_2.b(C.j_2.a, alignment, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.n()
                val materialized = i0.a_2.d(composer, modifier)
                val constructor = H0.k.b
                if (composer.a !is W.f_2) {
                    W.e_2.G()
                }
                composer.Z()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.i0()
                }
                W.e_2.T(composer, rowPolicy, H0.k.g)
                W.e_2.T(composer, localMap, H0.k.f)
                val setCompositeKeyHash = H0.k.j
                if (composer.O || composer.K() != compositeKeyHash) {
                    n.C_2.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                W.e_2.T(composer, materialized, H0.k.d)
                val isChecked = checkedState.value as Boolean
                composer.V(-1868654919)
                // Only the value 32 in bits 4 to 6 rebuilds the handler; with 16, the stored
                // handler is kept once it exists.
                val callbackChanged = (dirty and 0x70) == 32
                var cachedChange = composer.K()
                if (callbackChanged || cachedChange === empty) {
                    cachedChange = D5.b_2(7, onToggleChange, checkedState)
                    composer.f0(cachedChange)
                }
                val onCheckedChange = cachedChange as Function1<*, *>
                composer.r(false)
                val transparent = t_2.i
                val checkedThumb = Y5.b_2.w
                val uncheckedTrack = Y5.b_2.e
                val checkedTrack = Y5.b_2.c
                val uncheckedThumb = R.l0_2.e(11, composer)
                val uncheckedBorder = R.l0_2.e(39, composer)
                // disabledThumb passes token 35 through t_2.b with 1.0, while the other disabled
                // colors use 0.12 or 0.38. Each one is then passed with the scheme's p color to
                // app.colorspace.L_2.m.
                val disabledThumb = t_2.b(R.l0_2.e(35, composer), 1.0f)
                val colorSchemeLocal = R.l0_2.a
                val disabledCheckedThumb = app.colorspace.L_2.m(disabledThumb, (composer.l(colorSchemeLocal) as j0_2).p)
                val disabledCheckedTrack =
                    app.colorspace.L_2.m(t_2.b(R.l0_2.e(18, composer), 0.12f), (composer.l(colorSchemeLocal) as j0_2).p)
                val disabledCheckedIcon =
                    app.colorspace.L_2.m(t_2.b(R.l0_2.e(18, composer), 0.38f), (composer.l(colorSchemeLocal) as j0_2).p)
                val disabledUncheckedThumb =
                    app.colorspace.L_2.m(t_2.b(R.l0_2.e(18, composer), 0.38f), (composer.l(colorSchemeLocal) as j0_2).p)
                val disabledUncheckedTrack =
                    app.colorspace.L_2.m(t_2.b(R.l0_2.e(39, composer), 0.12f), (composer.l(colorSchemeLocal) as j0_2).p)
                val disabledUncheckedBorder =
                    app.colorspace.L_2.m(t_2.b(R.l0_2.e(18, composer), 0.12f), (composer.l(colorSchemeLocal) as j0_2).p)
                val disabledUncheckedIcon =
                    app.colorspace.L_2.m(t_2.b(R.l0_2.e(39, composer), 0.38f), (composer.l(colorSchemeLocal) as j0_2).p)
                // C2_2 takes sixteen colors by position. transparent fills three slots and
                // checkedTrack appears twice, so reordering them changes which part gets which
                // color.
                androidx.compose.material3.a_2.a(
                    isChecked,
                    onCheckedChange,
                    null,
                    null,
                    false,
                    C2_2(
                        checkedTrack,
                        checkedThumb,
                        transparent,
                        uncheckedThumb,
                        checkedTrack,
                        uncheckedTrack,
                        transparent,
                        uncheckedBorder,
                        disabledCheckedThumb,
                        disabledCheckedTrack,
                        transparent,
                        disabledCheckedIcon,
                        disabledUncheckedThumb,
                        disabledUncheckedTrack,
                        disabledUncheckedBorder,
                        disabledUncheckedIcon,
                    ),
                    null,
                    composer,
                    0,
                )
                C.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(modifier, 16f))
                // The label text is looked up by resource id through u7.l.Z; its weight is V0.k.w
                // and its style is field k of the c3_2 read from d3_2.a.
                val label = u7.l.Z(2131952277, composer)
                val weight = V0.k.w
                val style = (composer.l(d3_2.a) as c3_2).k
                T2_2.b(
                    label,
                    null,
                    Y5.b_2.d,
                    0L,
                    null,
                    weight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    196992,
                    0,
                    65498,
                )
                composer.r(true)
            }
            // Runs after both branches and stores A_2 with the original checked, onToggleChange
            // and changed.
            val scope = composer.t()
            if (scope != null) {
                scope.d = A_2(checked, onToggleChange, changed)
            }
        }

        /**
         * Uses the same dirty-bit scheme as toggleRow, with composer.g for the genre info. When
         * the body is not skipped, it passes fields c and b of userGenreUiInfo and the callback to
         * w8.f_2.l.
         */
        @JvmStatic
        fun userGenreItem(
            userGenreUiInfo: v0_2,
            onUserGenreSelected: Function0<*>,
            composer: r_2,
            changed: Int,
        ) {
            composer.X(-1966540731)
            var dirty =
                if ((changed and 0xe) == 0) {
                    (if (composer.g(userGenreUiInfo)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(onUserGenreSelected)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composer.A()) {
                composer.P()
            } else {
                // (dirty shl 6) and 0x1c00 moves bits 4 to 6 of dirty to bits 10 to 12; dirty = 34
                // gives 0x800.
                w8.f_2.l(
                    userGenreUiInfo.c,
                    userGenreUiInfo.b,
                    null,
                    onUserGenreSelected,
                    composer,
                    (dirty shl 6) and 0x1c00,
                    4,
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = B6.a_2(userGenreUiInfo, onUserGenreSelected, changed, 9)
            }
        }

        /**
         * Draws one lazy item. stateHolder is cast to f0.c_2, and its c method receives the key
         * and the lambda E.y_2(index, itemProvider, key) wrapped by e0.f_2.b. Each of the four
         * inputs adds one bit of a two-bit pair to dirty, and that check runs only when changed
         * leaves the pair empty.
         */
        @JvmStatic
        fun lazyItemContent(
            itemProvider: D.l,
            stateHolder: Any?,
            index: Int,
            key: Any?,
            composer: r_2,
            changed: Int,
        ) {
            composer.X(1439843069)
            var dirty =
                if ((changed and 6) == 0) {
                    (if (composer.g(itemProvider)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(stateHolder)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.e(index)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(key)) 2048 else 1024)
            }
            // 0x493 selects bit 0 and the low bit of each pair. 1170 is 2 + 16 + 128 + 1024, which
            // is reached when every comparison reports unchanged and bit 0 is clear, for example
            // with changed = 0. Any changed input sets the high bit of its pair instead, and the
            // body runs.
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                (stateHolder as f0.c_2).c(
                    key,
                    e0.f_2.b(980966366, E.y_2(index, itemProvider, key), composer),
                    composer,
                    48,
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = E.z_2(itemProvider, stateHolder, index, key, changed)
            }
        }

        /**
         * Tints the button's drawable. It mutates the drawable, then either resolves a stateful
         * stroke list against the merged drawable states into one fixed color or applies stroke as
         * given, and applies paint as the tint mode when it is non-null. The button's image is
         * replaced only when mutate() returned a different object; a null drawable leaves the
         * button untouched.
         */
        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            stroke: ColorStateList?,
            paint: PorterDuff.Mode?,
        ) {
            var decorator = button.drawable
            if (decorator != null) {
                decorator = decorator.mutate()
                if (stroke != null && stroke.isStateful) {
                    // Combine the layout's and the button's states to pick the tint.
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    // Layout states come first, with button states appended after them: layout [1,
                    // 2] and button [3] give [1, 2, 3]. When no entry matches, stroke.defaultColor
                    // is used.
                    val aggState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(
                        buttonState,
                        0,
                        aggState,
                        layoutState.size,
                        buttonState.size,
                    )
                    v1.a_2.h(
                        decorator,
                        ColorStateList.valueOf(
                            stroke.getColorForState(
                                aggState,
                                stroke.defaultColor,
                            ),
                        ),
                    )
                } else {
                    // A null or non-stateful stroke is handed to v1.a_2.h unchanged.
                    v1.a_2.h(decorator, stroke)
                }
                if (paint != null) {
                    v1.a_2.i(decorator, paint)
                }
            }
            if (button.drawable !== decorator) {
                button.setImageDrawable(decorator)
            }
        }

        /**
         * Keeps a state that is seeded once with value, and rebuilds the collector a2.c_2 when
         * owner, context, flow or state is reported changed. The effect U0_2, which pairs the
         * collector with that state, is rebuilt when the collector object changes, and W.e_2.h
         * receives it with a copy of the four keys. The same state object is returned on every
         * pass.
         */
        @JvmStatic
        fun rememberCollectedState(
            flow: vd.i_2<*>,
            value: Any?,
            owner: androidx.lifecycle.r_2,
            state: androidx.lifecycle.q,
            context: CoroutineContext,
            composer: r_2,
            changed: Int,
        ): a0_2 {
            composer.W(1977777920)
            val keys =
                arrayOf<Any?>(
                    flow,
                    owner,
                    state,
                    context,
                )
            composer.W(710004817)
            val ownerChanged = composer.i(owner)
            // Bits 10 to 12 of changed govern state. (changed and 0xc00) == 2048 counts as changed
            // outright, and composer.g(state) is called only when the 0x1c00 bits xor 0xc00 exceed
            // 2048, as with all three bits clear (the xor gives 3072). The outer or keeps
            // composer.i for context and flow running on every pass.
            val invalid =
                ((((changed and 0x1c00) xor 0xc00) > 2048 && composer.g(state)) || (changed and 0xc00) == 2048) or
                    ownerChanged or
                    composer.i(context) or
                    composer.i(flow)
            var cachedCollector = composer.K()
            val empty = n_2.a
            if (invalid || cachedCollector === empty) {
                val collector = a2.c_2(owner, state, context, flow, null)
                composer.f0(collector)
                cachedCollector = collector
            }
            val collect = cachedCollector as Function2<*, *, *>
            composer.r(false)
            var cachedState = composer.K()
            if (cachedState === empty) {
                cachedState = W.e_2.L(value)
                composer.f0(cachedState)
            }
            val result = cachedState as a0_2
            val effectKeys = Arrays.copyOf(keys, 4)
            val collectChanged = composer.i(collect)
            var cachedEffect = composer.K()
            if (collectChanged || cachedEffect === empty) {
                cachedEffect = U0_2(collect, result, null)
                composer.f0(cachedEffect)
            }
            W.e_2.h(effectKeys, cachedEffect as Function2<*, *, *>, composer)
            composer.r(false)
            return result
        }

        /**
         * Collects cell through rememberCollectedState, using the lifecycle of the owner read at
         * a2.n_2.a, the minimum state STARTED and the context kotlin.coroutines.j_2.d. cell.value
         * serves only as the initial state value, and changed is the fixed value 8.
         */
        @JvmStatic
        fun rememberLifecycleState(
            cell: w0_2<*>,
            composer: r_2,
        ): a0_2 {
            composer.W(743249048)
            val owner = composer.l(a2.n_2.a) as androidx.lifecycle.w_2
            val lifecycle =
                rememberCollectedState(
                    flow = cell,
                    value = cell.value,
                    owner = owner.lifecycle,
                    state = androidx.lifecycle.q.STARTED,
                    context = kotlin.coroutines.j_2.d,
                    composer = composer,
                    changed = 8,
                )
            composer.r(false)
            return lifecycle
        }

        /**
         * Builds a descriptor string in which bit 1 of flags adds the return type and bit 2 adds
         * the name. A constructor (oc.k) is named <init> and always ends in V. A receiver type
         * from P(), if present, is written inside the parentheses before the value parameters.
         * With flags 3 a constructor yields <init>( followed by its parameters and )V; with flags
         * 0 only the parenthesised parameters are produced.
         */
        @JvmStatic
        fun getJvmDescriptor(
            signature: x_2,
            flags: Int,
        ): String {
            val includeReturnType = (flags and 1) != 0
            val includeName = (flags and 2) != 0

            return buildString {
                if (includeName) {
                    append(
                        if (signature is oc.k) "<init>" else (signature as rc.o_2).name.b(),
                    )
                }

                append("(")

                signature.P()?.let {
                    append(mapToJvmType(it.b()))
                }

                for (valueParameter in signature.N0()) {
                    append(mapToJvmType((valueParameter as W_2).b()))
                }

                append(")")

                if (includeReturnType) {
                    if (signature is oc.k) {
                        append("V")
                    } else {
                        // returnType is forced non-null, so a function without one throws
                        // NullPointerException here.
                        val returnType = signature.returnType!!

                        // Unit returns become "V" unless nullable or a property accessor.
                        if (!lc.i_2.D(returnType, lc.n_2.d) ||
                            ed.f0_2.f(signature.returnType!!) ||
                            signature is rc.L_2
                        ) {
                            append(mapToJvmType(signature.returnType!!))
                        } else {
                            append("V")
                        }
                    }
                }
            }
        }

        /**
         * Returns null when Qc.e_2.o is true, when the r_3() container is not an oc.f_2, when the
         * container name has e set, or when a() is not an N. Otherwise it combines the container
         * with the full descriptor of the original (flags 3, so name and return type) through
         * q7.c_2.b0.
         */
        @JvmStatic
        fun getFieldSignature(
            descriptor: oc.b_2,
        ): String? {
            if (Qc.e_2.o(descriptor)) return null
            val container = descriptor.r_3() as? oc.f_2 ?: return null
            if (container.name.e) return null
            val original = descriptor.a() as? N ?: return null
            return q7.c_2.b0(container, getJvmDescriptor(original, 3))
        }

        /**
         * Codes 0 to 3, 5 and 6 map to the listed types; 4 and every other value, negatives
         * included, give CENTER.
         */
        @JvmStatic
        fun toScaleType(
            scaleType: Int,
        ): ImageView.ScaleType =
            when (scaleType) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }

        /**
         * Reuses a BitmapDrawable's bitmap when its config equals the target config and either
         * allowInexactSize is set or G8.b_2.x returns exactly 1.0 for its size against the
         * requested size. Otherwise it draws the drawable into a new bitmap whose sides are the
         * source sides times that multiplier. The target config is config, unless config is null
         * or G8.b_2.K(config) is true, in which case ARGB_8888 is used.
         */
        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: c4.e_2,
            scale: Int,
            allowInexactSize: Boolean,
        ): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config == (if (config != null && !G8.b_2.K(config)) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val original = c4.e_2.c
                    // When size equals c4.e_2.c, the requested sides are the bitmap's own;
                    // otherwise each side goes through f4.f_2.e with scale.
                    if (G8.b_2.x(
                            width,
                            height,
                            if (size == original) bitmap.width else f4.f_2.e(size.a, scale),
                            if (size == original) bitmap.height else f4.f_2.e(size.b, scale),
                            scale,
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            // Width and height use the bitmap's pixel size when the mutated drawable is a
            // BitmapDrawable, and its intrinsic size otherwise.
            val mutable = drawable.mutate()
            // Fall back to 512 px when the drawable has no intrinsic size.
            var width = (mutable as? BitmapDrawable)?.bitmap?.width ?: mutable.intrinsicWidth
            if (width <= 0) {
                width = 512
            }
            var height = (mutable as? BitmapDrawable)?.bitmap?.height ?: mutable.intrinsicHeight
            if (height <= 0) {
                height = 512
            }
            val original = c4.e_2.c
            val multiplier =
                G8.b_2.x(
                    width,
                    height,
                    if (size == original) width else f4.f_2.e(size.a, scale),
                    if (size == original) height else f4.f_2.e(size.b, scale),
                    scale,
                )
            // Each side is the product passed through bc.c_2.a; for width 100, height 50 and a
            // multiplier of 1.5, the inputs are 150.0 and 75.0.
            val outWidth = bc.c_2.a(width * multiplier)
            val outHeight = bc.c_2.a(multiplier * height)
            val bitmap =
                Bitmap.createBitmap(
                    outWidth,
                    outHeight,
                    if (config == null || G8.b_2.K(config)) Bitmap.Config.ARGB_8888 else config,
                )
            // The bounds are saved, replaced with the output size for the draw, and then restored,
            // so the drawable keeps its previous bounds after this call.
            val bounds = mutable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutable.setBounds(0, 0, outWidth, outHeight)
            mutable.draw(Canvas(bitmap))
            mutable.setBounds(left, top, right, bottom)
            return bitmap
        }

        /**
         * Runs q7.c_2.u with factory, pool and n, then r7.i_2.U on pool, and returns the first
         * call's value; U is reached only when u returns normally.
         */
        @JvmStatic
        suspend fun readLongFromChannel(
            factory: io.ktor.utils.io.z_2,
            pool: v_2,
            n: Long,
        ): Long {
            val copied = q7.c_2.u(factory, pool, n)
            r7.i_2.U(pool)
            return copied
        }

        /**
         * Copies in 8192-byte chunks until read returns a negative count. A zero count writes
         * nothing and reads again, and neither stream is closed or flushed here.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(
            from: io.sentry.instrumentation.file.d_2,
            to: OutputStream,
        ) {
            val buffer = ByteArray(8192)
            var bytesRead: Int
            while (from.read(buffer).also { bytesRead = it } >= 0) {
                to.write(buffer, 0, bytesRead)
            }
        }

        /**
         * Runs only when isDebugLogging is set and exception is non-null. Each stack frame's class
         * name is matched against a shared feature-to-prefix table, and every detected feature
         * gets a preference entry and joins a set. If n7.N.b() is true and the set is not empty,
         * an F7.d_2 of type Analysis is built with the set as a JSON array, a timestamp in seconds
         * and a matching file name, and then its b() is called.
         */
        @JvmStatic
        fun logFeatureUsage(exception: Throwable?) {
            if (isDebugLogging && exception != null) {
                val featureNames: MutableSet<String> = HashSet()
                exception.stackTrace.forEach { element ->
                    val className = element.className
                    // The shared map s_2.b is filled under the s_2.a lock and only while it is
                    // empty; later calls get it back unchanged.
                    val lookup =
                        synchronized(s_2.a) {
                            val model = s_2.b
                            if (model.isEmpty()) {
                                model.put(D7.q.AAM, arrayOf("com.facebook.appevents.aam."))
                                model.put(D7.q.CodelessEvents, arrayOf("com.facebook.appevents.codeless."))
                                model.put(D7.q.CloudBridge, arrayOf("com.facebook.appevents.cloudbridge."))
                                model.put(D7.q.ErrorReport, arrayOf("com.facebook.internal.instrument.errorreport."))
                                model.put(D7.q.AnrReport, arrayOf("com.facebook.internal.instrument.anrreport."))
                                model.put(D7.q.PrivacyProtection, arrayOf("com.facebook.appevents.ml."))
                                model.put(D7.q.SuggestedEvents, arrayOf("com.facebook.appevents.suggestedevents."))
                                model.put(
                                    D7.q.RestrictiveDataFiltering,
                                    arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager"),
                                )
                                model.put(
                                    D7.q.IntelligentIntegrity,
                                    arrayOf("com.facebook.appevents.integrity.IntegrityManager"),
                                )
                                model.put(D7.q.EventDeactivation, arrayOf("com.facebook.appevents.eventdeactivation."))
                                model.put(
                                    D7.q.OnDeviceEventProcessing,
                                    arrayOf("com.facebook.appevents.ondeviceprocessing."),
                                )
                                model.put(D7.q.IapLogging, arrayOf("com.facebook.appevents.iap."))
                                model.put(D7.q.Monitoring, arrayOf("com.facebook.internal.logging.monitor"))
                            }
                            model
                        }
                    var detectedFeature = D7.q.Unknown
                    // The first entry whose strings match decides the feature, so with overlapping
                    // strings the map's iteration order picks the result. A frame that matches
                    // nothing stays Unknown and is skipped.
                    for ((key, value) in lookup) {
                        if (value.any { kotlin.text.x_2.q(className, it, false) }) {
                            detectedFeature = key
                            break
                        }
                    }
                    if (detectedFeature != D7.q.Unknown) {
                        val editor =
                            n7.w_2.a()
                                .getSharedPreferences(
                                    "com.facebook.internal.FEATURE_MANAGER",
                                    Context.MODE_PRIVATE,
                                ).edit()
                        // A preference write happens for every matching frame, but the HashSet
                        // keeps each feature name once, so a feature seen in three frames is
                        // reported once.
                        editor.putString("FBSDKFeature$detectedFeature", "13.2.0").apply()
                        featureNames.add(detectedFeature.toString())
                    }
                }
                if (n7.N.b() && featureNames.isNotEmpty()) {
                    val featureArray = JSONArray(featureNames)
                    val featureRequest = F7.d_2()
                    featureRequest.b = F7.b_2.Analysis
                    // Seconds come from integer division: 5999 ms gives 5, and the file name
                    // becomes analysis_log_5.json.
                    val logTimestampSeconds = System.currentTimeMillis() / 1000
                    featureRequest.g = logTimestampSeconds
                    featureRequest.c = featureArray
                    val logFileName =
                        StringBuffer("analysis_log_")
                            .append(logTimestampSeconds.toString())
                            .append(".json")
                            .toString()
                    featureRequest.a = logFileName
                    featureRequest.b()
                }
            }
        }

        /**
         * Starts from node.F(), so node itself is never tested; returns the first ancestor the
         * predicate accepts, or null once the chain ends.
         */
        @JvmStatic
        fun findAncestor(
            node: I_2,
            predicate: (I_2) -> Boolean,
        ): I_2? {
            var p = node.F()
            while (p != null) {
                if (predicate(p)) return p
                p = p.F()
            }
            return null
        }

        @JvmStatic
        fun getDrawable(
            context: Context,
            resId: Int,
        ): Drawable? =
            R0_2.c().e(
                context,
                resId,
            )

        /**
         * Walks the chain the same way as findModifierNode, but a t0_2 counts only when p0() is
         * true, and a t0_2 that fails that test is not expanded into children, so the next
         * candidate comes from the stack. Returns null instead of throwing when nothing qualifies,
         * although current!! still throws when node.a0.e is null.
         */
        @JvmStatic
        fun findNodeOfType(node: I_2): t0_2? {
            var current: i0.q? = node.a0.e
            var found: i0.q? = null
            if ((current!!.v and 8) != 0) {
                outer@ while (current != null) {
                    if ((current.i and 8) != 0) {
                        var candidate: i0.q? = current
                        var stack: Y.d_2? = null
                        while (candidate != null) {
                            if (candidate is t0_2) {
                                if (candidate.p0()) {
                                    found = candidate
                                    break@outer
                                }
                            } else if ((candidate.i and 8) != 0 && candidate is H0.p_2) {
                                var child: i0.q? = candidate.S
                                var matches = 0
                                while (child != null) {
                                    if ((child.i and 8) != 0) {
                                        matches++
                                        if (matches == 1) {
                                            candidate = child
                                        } else {
                                            if (stack == null) {
                                                stack = Y.d_2(arrayOfNulls<i0.q>(16))
                                            }
                                            if (candidate != null) {
                                                stack.c(candidate)
                                                candidate = null
                                            }
                                            stack.c(child)
                                        }
                                    }
                                    child = child.A_3
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            candidate = H0.o_2.b(stack)
                        }
                    }
                    if ((current.v and 8) == 0) {
                        break
                    }
                    current = current.A_3
                }
            }
            return found as t0_2?
        }

        @JvmStatic
        fun getCallerSimpleName(
            excludedClasses: List<fc.d_2<*>>,
        ): String {
            val stackTrace = Throwable().stackTrace
            // The excluded names are the simple names returned through o7.m_2.G and are compared
            // with the transformed frame class names; first throws NoSuchElementException when
            // every remaining frame is excluded.
            val excludedSimpleNames =
                excludedClasses.map {
                    o7.m_2.G(it).simpleName
                }
            // Skip this frame and return the first class that is not excluded.
            return stackTrace
                .map { it.className.Z(".") }
                .drop(1)
                .first { className ->
                    className !in excludedSimpleNames
                }.let { className ->
                    className.X(
                        "$",
                        className,
                    ).b0("$")
                }
        }

        /**
         * Joins three parts with colons: the name from ne.a_2.a(clazz), the qualifier's a value
         * (nothing when qualifier is null), and scopeQualifier's string form.
         */
        @JvmStatic
        fun buildQualifierKey(
            clazz: fc.d_2<*>,
            qualifier: je.a_2?,
            scopeQualifier: je.a_2,
        ): String {
            val qualifierValue = qualifier?.a ?: ""
            return ne.a_2.a(clazz) + ":" + qualifierValue + ":" + scopeQualifier
        }

        /**
         * Replaces each %s in template with the next argument and appends any leftover arguments
         * in brackets, while unused %s markers stay literal. Template "x=%s" with arguments 1 and
         * 2 gives "x=1 [2]"; "%s and %s" with the single argument a gives "a and %s". The argument
         * array is overwritten with the string forms.
         */
        @JvmStatic
        fun formatMessage(
            template: String,
            vararg args: Any?,
        ): String {
            @Suppress("UNCHECKED_CAST")
            val scrubbed = args as Array<Any?>

            for (i in scrubbed.indices) {
                val arg = scrubbed[i]
                scrubbed[i] =
                    if (arg == null) {
                        "null"
                    } else {
                        // A throwing toString does not stop formatting: a warning is logged under
                        // the com.google.common.base.Strings logger, and the argument becomes a
                        // marker naming its class, identity hash and exception class.
                        try {
                            arg.toString()
                        } catch (exc: Exception) {
                            val objectName =
                                arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                            Logger.getLogger("com.google.common.base.Strings").log(
                                Level.WARNING,
                                "Exception during " + "lenientFormat for " + objectName,
                                exc,
                            )
                            "<$objectName threw ${exc.javaClass.name}>"
                        }
                    }
            }

            // The builder starts with room for the template plus 16 characters per argument and
            // grows past that when needed.
            val builder = StringBuilder(template.length + 16 * scrubbed.size)
            var templateStart = 0
            var i = 0

            while (i < scrubbed.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }

                builder.append(template, templateStart, placeholderStart)
                builder.append(scrubbed[i++])
                // Skips the two-character %s marker so the next search starts after it.
                templateStart = placeholderStart + 2
            }

            builder.append(template, templateStart, template.length)
            // Arguments without a placeholder are appended in brackets.
            if (i < scrubbed.size) {
                builder.append(" [")
                builder.append(scrubbed[i++])

                while (i < scrubbed.size) {
                    builder.append(", ")
                    builder.append(scrubbed[i++])
                }

                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Delegates to fc.L_2.O with the fixed arguments Gc.w_2.k and od.i_2.b; a result that is
         * not a Gc.o_2 throws ClassCastException.
         */
        @JvmStatic
        fun mapToJvmType(type: ed.x_2): Gc.o_2 =
            fc.L_2.O(
                type,
                Gc.w_2.k,
                od.i_2.b,
            ) as Gc.o_2

        // Copies only entries whose key and value are both non-null.
        @JvmStatic
        fun toConcurrentMap(map: Map<*, *>?): ConcurrentHashMap<Any, Any>? =
            if (map != null) {
                // ConcurrentHashMap throws NullPointerException on a null key or value, which is
                // why entries are filtered. An empty input gives an empty map, and a null input
                // gives null.
                val concurrent = ConcurrentHashMap<Any, Any>()
                for (entry in map.entries) {
                    val key = entry.key
                    val value = entry.value
                    if (key != null &&
                        value != null
                    ) {
                        concurrent[key] = value
                    }
                }
                concurrent
            } else {
                null
            }

        /**
         * Dispatches on the sink's type. vb.c_2 writes sink.e() into channel, calls r7.i_2.U on it
         * and returns the sink. vb.d_2 and vb.a_2 create a new v_2 pipe, hand a source, channel
         * and pipe to zb.p_2.d, and return mb.f_2 over the sink and pipe. Any other sink only gets
         * U on the channel, so U is called here only in the first and last branches.
         */
        @JvmStatic
        suspend fun copyToChannel(
            sink: vb.e_2,
            channel: v_2,
        ): Any? {
            when (sink) {
                is vb.c_2 -> {
                    val input = sink.e()
                    r7.i_2.y0(channel, input)
                    r7.i_2.U(channel)
                    return sink
                }

                is vb.d_2 -> {
                    val pipe = v_2(false, io.ktor.utils.io.internal.f_2.c, 8)
                    zb.p_2.d(sink.e(), channel, pipe)
                    return mb.f_2(sink, pipe)
                }

                is vb.a_2 -> {
                    val pipe = v_2(false, io.ktor.utils.io.internal.f_2.c, 8)
                    val start = sd.e0_2.d
                    // For vb.a_2 the source is field e of what r9.b_2.W0 returns for mb.r_2(sink,
                    // null) with sd.Q_2.a and sd.e0_2.d.
                    zb.p_2.d(r9.b_2.W0(2, sd.Q_2.a, mb.r_2(sink, null), start).e, channel, pipe)
                    return mb.f_2(sink, pipe)
                }

                else -> {
                    r7.i_2.U(channel)
                    return sink
                }
            }
        }

        /**
         * Bit 0x100 means the linked type is inline in Q; otherwise bit 0x200 makes R a typeTable
         * id. With neither bit it returns null instead of throwing, and for flags 0x300 the inline
         * Q wins.
         */
        @JvmStatic
        fun linkedTypeOrNull(
            type: Q_2,
            typeTable: g_2,
        ): Q_2? {
            val flags = type.i
            return if ((flags and 0x100) == 256) {
                type.Q
            } else if ((flags and 0x200) == 512) {
                typeTable.a(type.R)
            } else {
                null
            }
        }

        /**
         * Each call builds its own job from sd.I_2.e() and a scope from that job combined with
         * sd.Q_2.c; migrations come from Q1.a_2.d.
         */
        @JvmStatic
        fun dataStoreDelegate(
            name: String,
            corruptionHandler: k8.j_2?,
        ): Q1.b_2 {
            val dispatcher = sd.Q_2.c
            val job = sd.I_2.e()
            val scope = sd.I_2.c(kotlin.coroutines.g_2.d(job, dispatcher))
            val produceMigrations = Q1.a_2.d
            return Q1.b_2(name, corruptionHandler, produceMigrations, scope)
        }

        /**
         * Returns a painter from r7.i_2.q0 only when the Boolean read at L0_2.a is true, and null
         * otherwise; the V and r(false) calls enclose both outcomes.
         */
        @JvmStatic
        fun previewPainter(
            resId: Int,
            composer: r_2,
        ): u0.b_2? {
            composer.V(2144840052)
            val painter = if (composer.l(L0_2.a) as Boolean) r7.i_2.q0(resId, composer, 0) else null
            composer.r(false)
            return painter
        }

        /**
         * When q() is true, the receiver type is inline in N; otherwise bit 0x40 makes O a
         * typeTable id, and with neither, null is returned.
         */
        @JvmStatic
        fun functionReceiverType(
            function: Ic.y_2,
            typeTable: g_2,
        ): Q_2? =
            if (function.q()) {
                function.N
            } else if ((function.i and 0x40) == 64) {
                typeTable.a(function.O)
            } else {
                null
            }

        /**
         * Unlike applyIconTint, this changes nothing unless the drawable exists and list is
         * stateful, so a null or non-stateful list leaves the current tint as it is. When it does
         * act, the merged layout and button states pick one color, and a mutated drawable tinted
         * with that color is always set back on the button.
         */
        @JvmStatic
        fun updateIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            list: ColorStateList?,
        ) {
            val colorDrawable = button.drawable
            if (button.drawable != null) {
                if (list != null &&
                    list.isStateful
                ) {
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val aggState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(
                        buttonState,
                        0,
                        aggState,
                        layoutState.size,
                        buttonState.size,
                    )
                    val color =
                        list.getColorForState(
                            aggState,
                            list.defaultColor,
                        )
                    val copy = colorDrawable!!.mutate()
                    v1.a_2.h(
                        copy,
                        ColorStateList.valueOf(color),
                    )
                    button.setImageDrawable(copy)
                }
            }
        }

        /**
         * Writes the message to standard error with an SLF4J: prefix.
         */
        @JvmStatic
        fun printSlf4jWarning(msg: String) {
            System.err.println("SLF4J: $msg")
        }

        /**
         * All three outputs go to standard error, since printStackTrace with no argument writes to
         * System.err.
         */
        @JvmStatic
        fun printReportedException(
            message: String,
            throwable: Throwable,
        ) {
            System.err.println(message)
            System.err.println("Reported exception:")
            throwable.printStackTrace()
        }

        @JvmStatic
        fun functionReturnType(
            function: Ic.y_2,
            typeTable: g_2,
        ): Q_2 {
            val flags = function.i
            return if ((flags and 8) == 8) {
                function.B
            } else {
                if ((flags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Function")
                }
                typeTable.a(function.I)
            }
        }

        @JvmStatic
        fun propertyReturnType(
            property: G_2,
            typeTable: g_2,
        ): Q_2 {
            val flags = property.i
            return if ((flags and 8) == 8) {
                property.B
            } else {
                if ((flags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Property")
                }
                typeTable.a(property.I)
            }
        }

        /**
         * Focusability and accessibility follow either kind of listener, click and pressable state
         * follow only existing click listeners, and long-click state follows only whether listener
         * is non-null; the listener itself is not attached here. With no click listeners and a
         * non-null listener, the button is focusable and long-clickable but not clickable or
         * pressable.
         */
        @JvmStatic
        fun setClickableState(
            button: CheckableImageButton,
            listener: View.OnLongClickListener?,
        ) {
            val hasExisting = button.hasOnClickListeners()
            val hasNew = listener != null
            val clickable = hasExisting || hasNew
            button.isFocusable = clickable
            button.isClickable = hasExisting
            button.setPressable(hasExisting)
            button.isLongClickable = hasNew
            button.importantForAccessibility =
                if (clickable) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
        }
    }
}
