/*
 * Resolves fonts into Typeface objects. Subclasses supply resolveFont and resolveFonts, and the
 * base class offers helpers for them. chooseFont scores each candidate font against the style bits
 * and keeps the closest one. The two create methods copy font data into a temporary file, load the
 * Typeface from that file's path, then delete the file. The companion object holds separate static
 * helpers: a null-argument error, two composer-driven UI functions, channel cancellation, a
 * collection union and a scope filter.
 */
package ui.typeface

import R.E1_2
import R.K1_2
import R.j0_2
import W.n_2
import W.r_2
import Xc.m_2
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.state.f_2
import app.model.E_2
import java.io.InputStream
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.P
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import sd.I_2
import app.account2.a1_2

abstract class TypefaceResolver {

    constructor() {
        // The created map is never stored.
        ConcurrentHashMap<Any, Any>()
    }

    constructor(unused: Int)

    abstract fun resolveFont(context: Context, entry: t1.f_2, resources: Resources, style: Int): Typeface?

    abstract fun resolveFonts(context: Context, fonts: Array<z1.f_2>, style: Int): Typeface?

    open fun chooseFont(
        fonts: Array<z1.f_2>,
        style: Int
    ): z1.f_2? {
        // The font's weight and slope are read through this extractor, which is built with the
        // argument 23.
        val extractor = Hc.a_2(23)
        // Bit 0 of the style selects the bold weight, bit 1 selects italic.
        val targetWeight =
            if ((style and 1) == 0)
                400
            else
                700
        val isItalic = (style and 2) != 0
        var bestFont: z1.f_2? = null
        var bestScore = Integer.MAX_VALUE
        for (font in fonts) {
            val weightDistance = abs(extractor.t(font) - targetWeight)
            val slopeDistance =
                if (extractor.w(font) == isItalic) 0 else 1
            // Weight counts twice as much as slope. For example, with style 3 the target is 700
            // italic. If extractor.t gives 600 and extractor.w matches, the score is 200; a 700
            // upright font scores 1 and wins.
            val score = weightDistance * 2 + slopeDistance
            // Because the comparison is strict, the first font with the lowest score is kept when
            // scores tie.
            if (bestFont == null || bestScore > score) {
                bestScore = score
                bestFont = font
            }
        }
        // An empty fonts array leaves this null.
        return bestFont
    }

    open fun createTypefaceFromStream(context: Context, stream: InputStream): Typeface? {
        // If no temporary file can be obtained, the method returns null without reading the
        // stream.
        val temporaryFontFile = o.f_2.l(context) ?: return null
        return try {
            // A false result from o.f_2.f gives null, so no Typeface is built from that file.
            if (!o.f_2.f(temporaryFontFile, stream)) {
                null
            } else {
                Typeface.createFromFile(temporaryFontFile.path)
            }
        } catch (e: RuntimeException) {
            // A RuntimeException while loading the font becomes a null result rather than being
            // thrown.
            null
        } finally {
            // The file is deleted on every path once it exists, after createFromFile has already
            // read it.
            temporaryFontFile.delete()
        }
    }

    open fun createTypefaceFromResource(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        cookie: Int
    ): Typeface? {
        // Works like createTypefaceFromStream, but the temporary file is filled from resource id
        // through o.f_2.e.
        val temporaryFontFile = o.f_2.l(context) ?: return null
        return try {
            if (!o.f_2.e(temporaryFontFile, resources, id)) {
                null
            } else {
                Typeface.createFromFile(temporaryFontFile.path)
            }
        } catch (e: RuntimeException) {
            null
        } finally {
            temporaryFontFile.delete()
        }
    }

    companion object {

        /**
         * Never returns: the index picks the parameter name and the method name, and the built
         * message is thrown. For example, index 3 names memberDescriptor in hasJvmFieldAnnotation,
         * and any index above 3 takes the else branches.
         */
        @JvmStatic
        fun reportNullArgument(index: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1, 2 -> "companionObject"
                3 -> "memberDescriptor"
                else -> "propertyDescriptor"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil"
            args[2] = when (index) {
                1 -> "isClassCompanionObjectWithBackingFieldsInOuter"
                2 -> "isMappedIntrinsicCompanionObject"
                3 -> "hasJvmFieldAnnotation"
                else -> "isPropertyWithBackingFieldInOuterClass"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun EventDialog(onEvent: (Any?) -> Unit, composer: r_2, changed: Int) {
            composer.X(-81376345)
            val dirty =
                if ((changed and 0xe) == 0) (if (composer.i(onEvent)) 4 else 2) or changed else changed
            // Worked case: changed 0 with composer.i(onEvent) true gives dirty 4. Because 4 and
            // 0xb is 0, not 2, the else branch runs.
            if ((dirty and 0xb) == 2 && composer.A()) {
                composer.P()
            } else {
                composer.V(1686275819)
                val invalid = (dirty and 0xe) == 4
                var remembered = composer.K()
                // The callback is rebuilt when dirty marks onEvent as changed (dirty and 0xe is 4)
                // or when composer.K returns the sentinel n_2.a. Otherwise the stored one is
                // reused.
                if (invalid || remembered == n_2.a) {
                    remembered = app.performance2.H_2(19, onEvent)
                    composer.f0(remembered)
                }
                val onDismiss = remembered as () -> Unit
                composer.r(false)
                E1_2.a(
                    onDismiss, f_2.b(-2056393745, S6.y_2(7, onEvent), composer), null,
                    f_2.b(1804067953, S6.y_2(8, onEvent), composer), null, a1_2.c, null, null, 0L, 0L, 0L, 0L, 0.0f, null,
                    composer, 199728, 0, 16340
                )
            }
            // Registers the block that restarts this function on recomposition.
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = S6.u0_2(changed, 3, onEvent)
            }
        }

        @JvmStatic
        fun ViewModelContent(
            handler: K6.b_2,
            id: Int,
            viewModel: z6.c_2?,
            composer: r_2,
            changed: Int
        ) {
            composer.X(667820110)
            composer.V(-1092438995)
            // Examples: changed 0x20 is invalid because of the second test. changed 0x10 is never
            // invalid (0x10 xor 0x30 is 32, which is not above 32). changed 0 depends on
            // composer.e(id).
            val invalid = ((changed and 0x70) xor 0x30) > 32 && composer.e(id) || (changed and 0x30) == 32
            var remembered = composer.K()
            if (invalid || remembered == n_2.a) {
                remembered = A6.a_2(id, 3)
                composer.f0(remembered)
            }
            val parametersFactory = remembered as Function0<*>
            composer.r(false)
            composer.W(-1614864554)
            // Throws when the composer supplies no owner, so the model is never resolved without
            // one.
            val owner = c2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = fc.L_2.x(owner, composer)
            val scope = Yd.b_2.a(composer)
            // The model is looked up by the class z6.c_2 in the owner's store with the remembered
            // factory, not taken from the viewModel argument.
            val resolved = u7.l.V(z6.c_2::class, owner.viewModelStore, extras, scope, parametersFactory)
            composer.r(false)
            val model = resolved as z6.c_2
            val flow = H6.e_2(model.f, 10)
            composer.W(-1485997211)
            val lifecycleOwner = composer.l(a2.n_2.a) as LifecycleOwner
            // The flow is collected against the lifecycle at STARTED, with an empty string passed
            // as the first value.
            val state = qe.e_2.V(
                flow, "", lifecycleOwner.lifecycle, Lifecycle.State.STARTED, EmptyCoroutineContext, composer, 56
            )
            composer.r(false)
            K1_2.a(
                null, f_2.b(762752778, A6.e_2(6, handler, state), composer), null, null, null, 0,
                (composer.l(R.l0_2.a) as j0_2).p,
                0L, null, f_2.b(-590455841, G6.c_2(7, handler, model), composer), composer, 805306416
            )
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = A6.b_2(handler, id, model, changed, 3)
            }
        }

        @JvmStatic
        fun cancelConsumed(channel: ud.u_2, cause: Throwable?) {
            // A CancellationException cause is passed through unchanged. Any other cause,
            // including null, is wrapped with the consumed-channel message.
            channel.e(
                cause as? CancellationException
                    ?: I_2.a("Channel was consumed, consumer had failed", cause)
            )
        }

        @JvmStatic
        fun <T> Collection<T>?.union(other: Collection<T>): Collection<T>? = when {
            other.isEmpty() -> this
            this == null -> other
            // A LinkedHashSet receiver is changed in place, so the caller's own set gains the
            // elements of other.
            this is LinkedHashSet<T> -> apply { addAll(other) }
            else -> LinkedHashSet<T>(this).apply { addAll(other) }
        }

        @JvmStatic
        fun <T : Xc.n_2?> filterNonDefaultScopes(scopes: ArrayList<T>): od.l<T> {
            val result = od.l<T>()
            for (scope in scopes) {
                // Null entries and the m_2.b instance are skipped, and the rest keep their order.
                // An empty list gives an empty result.
                if (scope != null && scope != m_2.b) {
                    result.add(scope)
                }
            }
            return result
        }

    }
}
