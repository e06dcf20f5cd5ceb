/*
 * Collects unrelated static helpers in the companion of an abstract class: directional focus
 * geometry, JSON and map conversion, ISO-8601 timestamp formatting and parsing, composition
 * loading keyed by a cache key, an instant-app check cached per application context, and several
 * composable screens. The focus helpers work together: isCandidate filters rectangles by side,
 * beamsOverlap and beamBeats compare two candidates, and majorAxisDistance and
 * calculateCenterDistanceInDirection measure gaps. Most composables follow one sequence. Each
 * calls composer.X with a fixed key and folds the caller's changed bits into a dirty mask. It then
 * either skips or emits its children, and finally hands the scope from composer.t() a callback
 * holding the original arguments. Besides the public sharedState field, shared mutable state sits
 * in two places: the instant-app cache pair, guarded by the class lock, and the single last-layout
 * instance that memoizeTextLayout reads and replaces.
 */
package app.cache2

import A.A0_2
import C.k0_2
import C.u_2
import D7.U_2
import I.i0_2
import K.v_2
import R.B2_2
import R.E1_2
import R.N1_2
import R.O1_2
import R.P2_2
import R.T2_2
import R.c3_2
import R.d3_2
import R.j0_2
import R.l0_2
import W.a0_2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.R
import app.accompaniment.AccompanimentCompanion
import app.buttons.Buttons
import app.content.ContentLambdas
import app.deeplink3.DeepLinkState
import app.fields.ButtonTextContent
import app.fields.EmailTrailingIcon
import app.handlers.ScreenHandler
import app.keyboard.KeyboardActionCallbacks
import app.layout.CompactWindowSize
import app.layout.ExpandedWindowSize
import app.layout.MediumWindowSize
import app.layout.WindowInfo
import app.levels.LevelComponents
import app.listening.ListenSource
import app.login.LoginKind
import app.loginform.LoginFormRecompose
import app.loginform.LoginFormSlots
import app.performance2.EventType
import app.performance.HandsAction
import app.performance.ListenAction
import app.performance2.PerformanceBarItem
import app.performance.TempoAction
import app.performance.TransposeAction
import app.recompose.RecomposeCallbacks
import app.state.StateInitializers
import app.onboarding2.UserLevelUiInfo
import app.viewmodels.ScreenViewModel
import app.visibility.PasswordVisibilityToggle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.ParseException
import java.text.ParsePosition
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

abstract class AppUtils {

    abstract fun updateTransform(borderStroke: d9.u_2?, handLength: Float, lineSpacing: Float)

    companion object {
        // Cached flag and the application context used to compute it (for cache invalidation).
        @JvmField
        var cachedInstantAppFlag: Boolean? = null

        @JvmField
        var cachedAppContext: Context? = null

        // Answers from the cache only when a flag is stored and the cached application context is
        // the same object as this call's application context; otherwise it recomputes and replaces
        // both fields. Example: a first call from context X stores the pair (X, flag). A later
        // call from any component of the same app hits the cache because applicationContext
        // resolves to X again.
        @JvmStatic
        fun isInstantApp(context: Context): Boolean {
            // The class-level lock makes the read, compare, recompute and store sequence atomic,
            // so no thread sees a context paired with a flag computed for a different one.
            synchronized(AppUtils::class.java) {
                val appContext = context.applicationContext
                val cachedContext = cachedAppContext
                if (cachedContext != null) {
                    val cachedFlag = cachedInstantAppFlag
                    if (cachedFlag != null && cachedContext === appContext) {
                        return cachedFlag
                    }
                }
                // Cleared before recomputing. If anything throws below, the flag stays null next
                // to the old context, and the next call therefore recomputes instead of returning
                // a stale answer.
                cachedInstantAppFlag = null
                // When t8.b_2.d() is true, the package manager answers directly. Otherwise the
                // presence of the runtime class named below decides, and ClassNotFoundException
                // means false.
                if (t8.b_2.d()) {
                    cachedInstantAppFlag = appContext.packageManager.isInstantApp
                } else {
                    try {
                        context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                        cachedInstantAppFlag = true
                    } catch (ignored: ClassNotFoundException) {
                        cachedInstantAppFlag = false
                    }
                }
                // The context is written only after a flag has been set, so both fields of the
                // pair are filled before the lock is released.
                cachedAppContext = appContext
                // The not-null assertion holds because every branch above assigns a Boolean.
                return cachedInstantAppFlag!!
            }
        }

        @JvmField
        var sharedState: v0.e_2? = null

        // Measures how far apart the two centres are on the axis perpendicular to travel: the
        // vertical offset for left/right, the horizontal offset for up/down. Centres use integer
        // division, so odd sizes round down. Example: FOCUS_LEFT with source top 0, height 100
        // (centre 50) and dest top 80, height 40 (centre 100) gives |50 - 100| = 50.
        @JvmStatic
        fun calculateCenterDistanceInDirection(
            direction: Int,
            source: Rect,
            dest: Rect
        ): Int = when (direction) {
            View.FOCUS_LEFT, View.FOCUS_RIGHT ->
                Math.abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2))
            View.FOCUS_UP, View.FOCUS_DOWN ->
                Math.abs(source.left + source.width() / 2 - (dest.left + dest.width() / 2))
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }

        // Builds the performance bar items in a fixed order. Transposition always comes first,
        // then hands when requested and an option is given, then tempo and listen unless items are
        // hidden. The list holds 1 to 4 items; with shouldHideItems true and no hands option, it
        // has only the transposition entry.
        @JvmStatic
        fun createActionItems(
            shouldHideItems: Boolean,
            shouldShowHandsItem: Boolean,
            handsOption: AccompanimentCompanion?
        ): ArrayList<PerformanceBarItem> {
            val items = arrayListOf(
                PerformanceBarItem(
                    EventType.Transposition,
                    TransposeAction,
                    null,
                    R.drawable.play_pause_button_icon,
                    R.string.transpose_button_description
                )
            )
            // Both conditions are required. A requested hands item with a null option is left out
            // without any error.
            if (shouldShowHandsItem && handsOption != null) {
                @DrawableRes
                val icon = when (handsOption) {
                    AccompanimentCompanion.DualHands -> R.drawable.vector_gold_dual_hands
                    AccompanimentCompanion.LeftHand -> R.drawable.vector_gold_left_hand
                    AccompanimentCompanion.RightHand -> R.drawable.vector_gold_right_hand
                }
                items.add(
                    PerformanceBarItem(
                        eventType = EventType.Hands,
                        performanceAction = HandsAction,
                        icon = icon,
                        contentDescription = R.drawable.vector_gold_dual_hands,
                        contentDescriptionId = R.string.fullscreen_enter_content_desc
                    )
                )
            }
            // Tempo and listen are added under the same flag, so they are either both present or
            // both absent.
            if (!shouldHideItems) {
                items.add(
                    PerformanceBarItem(
                        eventType = EventType.Tempo,
                        performanceAction = TempoAction,
                        icon = R.drawable.ic_usb_c_kt_1593_tempo_icon,
                        contentDescription = R.drawable.ic_usb_c_kt_1593_tempo_icon_locked,
                        contentDescriptionId = R.string.one_off_in_product_tip_settings_toolbar_margin_title
                    )
                )

                items.add(
                    PerformanceBarItem(
                        eventType = EventType.Listen,
                        performanceAction = ListenAction(ListenSource),
                        icon = R.drawable.song_logic_icon_listening,
                        contentDescription = R.drawable.song_logic_icon_not_listening,
                        contentDescriptionId = R.string.ab_studying_pref_title
                    )
                )
            }

            return items
        }

        // Chooses the cache key and loader for a composition source, hands both to g4.e_2.a and
        // returns its task. With the default key string, raw resources get a key that includes the
        // day or night UI mode, and URL sources get "url_" plus the URL. Any other key is passed
        // through unchanged. Sources that are neither k4.p_2 nor k4.q throw
        // NoWhenBranchMatchedException.
        @JvmStatic
        fun loadLottieComposition(
            context: Context,
            source: k4.r_2,
            cacheKey: String?
        ): g4.o_2 {
            val lottieTask: g4.o_2
            when (source) {
                is k4.p_2 -> {
                    // The night/day segment keeps the two theme variants of the same raw resource
                    // apart in the cache. Example: resource id 123 gives the key rawRes_night_123
                    // in night mode and rawRes_day_123 in day mode.
                    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                        val rawRes: Int = source.a
                        val resCacheKey = "rawRes" + (
                                if (context.resources.configuration.uiMode and
                                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                                ) "_night_" else "_day_") + rawRes

                        lottieTask = g4.e_2.a(
                            resCacheKey, g4.d_2(
                                WeakReference<Context>(context),
                                context.applicationContext, rawRes, resCacheKey
                            ), null
                        )
                    } else {
                        lottieTask = g4.e_2.a(
                            cacheKey, g4.d_2(
                                WeakReference<Context>(context),
                                context.applicationContext, source.a, cacheKey
                            ), null
                        )
                    }
                }
                is k4.q ->
                    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                        // URL sources have no theme variant, so the derived key is the URL with a
                        // fixed prefix; for example, the URL x.json becomes url_x.json.
                        val url: String = source.a
                        val resCacheKey = "url_$url"
                        lottieTask = g4.e_2.a(
                            resCacheKey,
                            g4.c_2(context, url, resCacheKey, 0), null
                        )
                    } else {
                        lottieTask = g4.e_2.a(
                            cacheKey,
                            g4.c_2(
                                context, source.a,
                                cacheKey, 0
                            ), null
                        )
                    }
                else -> throw NoWhenBranchMatchedException()
            }
            return lottieTask
        }

        // Suspends until the task from loadLottieComposition reports back. It then loads image
        // assets when composition.d is non-empty and font assets when composition.f is non-empty,
        // each inside withContext on sd.Q_2.c. The two asset steps run one after the other, images
        // first, and the same composition object is returned.
        @JvmStatic
        suspend fun resolveLottieAssets(
            context: Context,
            source: k4.r_2,
            imageAssetsFolder: String?,
            fontAssetsFolder: String?,
            fontFileExtension: String?,
            cacheKey: String?
        ): g4.a_2 {
            val task = loadLottieComposition(context, source, cacheKey)
            // Both listeners resume the same continuation and are told apart by the 0 and 1 passed
            // to k4.s_2. The resumed value is cast to g4.a_2, so any other value would throw
            // ClassCastException here.
            val composition = suspendCancellableCoroutine<Any?> { continuation ->
                task.b(k4.s_2(continuation, 0))
                task.a(k4.s_2(continuation, 1))
            } as g4.a_2
            if (!composition.d.isEmpty()) {
                withContext(sd.Q_2.c, k4.u_2(composition, context, imageAssetsFolder, null))
            }
            if (!composition.f.isEmpty()) {
                withContext(sd.Q_2.c, k4.t_2(composition, context, fontAssetsFolder, fontFileExtension, null))
            }
            return composition
        }

        // Classifies width and height independently against 600 and 840 dp: below 600 is compact,
        // 600 to 839 is medium, and 840 and up is expanded. Example: a 700 x 500 dp configuration
        // gives medium width and compact height. The raw dp values are also kept in the
        // WindowInfo.
        @JvmStatic
        fun rememberWindowSizeClass(composer: W.r_2): WindowInfo {
            // This V call is matched by r(false) just before the return; keep the two paired if
            // the body gains early exits.
            composer.V(759341746)
            val configuration = composer.l(AndroidCompositionLocals_androidKt.a) as Configuration
            val screenWidthDp = configuration.screenWidthDp
            val widthSize = when {
                (screenWidthDp < 600) -> CompactWindowSize
                (screenWidthDp < 840) -> MediumWindowSize
                else -> ExpandedWindowSize
            }
            val screenHeightDp = configuration.screenHeightDp
            val heightSize = when {
                (screenHeightDp < 600) -> CompactWindowSize
                (screenHeightDp < 840) -> MediumWindowSize
                else -> ExpandedWindowSize
            }

            val windowInfo = WindowInfo(widthSize, heightSize, screenWidthDp, screenHeightDp)
            composer.r(false)
            return windowInfo
        }

        @JvmStatic
        fun checkPrecondition(value: Any?, message: String?) {
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun getAttachedView(node: H0.n_2): View {
            if (!(node as i0.q).d.Q_3) {
                w7.e_2.n0("Cannot get View because the Modifier node is not currently attached.")
                throw NullPointerException()
            }
            val owner = H0.L_2.a(H0.o_2.f(node))
            return (
                    owner as View
                    )
        }

        /**
         * Picks a selected option.
         *
         * With [preferAorB], returns [preselectedCandidate], or [a] / [b] when it is selected; otherwise
         * returns an element of [selection] other than [preselectedCandidate].
         */
        @JvmStatic
        fun <T> pickSelectionOption(
            selection: Set<T>,
            a: T,
            b: T,
            preselectedCandidate: T?,
            preferAorB: Boolean
        ): T? {
            // Worked cases with selection {a, b}: preselected b gives null, because a is found
            // first and cancels b; preselected null gives a; preselected a stays a. With selection
            // {b}, a null preselection gives b. With neither a nor b present and a null
            // preselection, the result is null.
            if (preferAorB) {
                val aOrB: T? = if (selection.contains(a)) a else if (selection.contains(b)) b else null

                var picked = preselectedCandidate
                if (aOrB == a && picked == b) {
                    picked = null
                } else if (picked == null) {
                    picked = aOrB
                }

                return picked
            } else {
                // Starts from the whole selection. Only a non-null preselection combined with a
                // non-null narrowing result replaces it, and the final pick comes from
                // CollectionsKt.Z over whichever set remains.
                var candidates: Set<T> = selection
                if (preselectedCandidate != null) {
                    val remaining = kotlin.collections.CollectionsKt.n0(
                        kotlin.collections.h0_2.g(selection, preselectedCandidate)
                    )
                    if (remaining != null) {
                        @Suppress("UNCHECKED_CAST")
                        candidates = remaining as Set<T>
                    }
                }
                @Suppress("UNCHECKED_CAST")
                return kotlin.collections.CollectionsKt.Z(candidates) as T?
            }
        }

        // Converts recursively. Maps become JSONObject, and collections and object arrays become
        // JSONArray with each element converted in order. Everything else, including null and
        // strings, is returned unchanged. Primitive arrays such as IntArray are not Array<*>, so
        // they also fall through unchanged.
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonValue(value: Any?): Any? = when (value) {
            is Map<*, *> -> toJsonObject(value)
            is Collection<*> -> JSONArray().apply {
                value.forEach { put(toJsonValue(it)) }
            }
            is Array<*> -> JSONArray().apply {
                value.forEach { put(toJsonValue(it)) }
            }
            else -> value
        }

        // Returns null for a null map. Entries whose key is not a String are skipped silently.
        // Values go through toJsonValue, so nested maps and lists are converted too.
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonObject(map: Map<*, *>?): JSONObject? {
            if (map == null) return null
            return JSONObject().apply {
                for ((key, value) in map) {
                    val k = key as? String ?: continue
                    // JSONObject.put with a null value removes the key instead of storing it, so
                    // map entries with null values do not appear in the result.
                    put(k, toJsonValue(value))
                }
            }
        }

        // Copies each key into a LinkedHashMap in the order obj.keys() yields it, and the map
        // keeps that order. Each value is converted with fromJsonValue, so nested objects and
        // arrays become maps and lists all the way down.
        @JvmStatic
        @Throws(JSONException::class)
        fun toMap(obj: JSONObject): LinkedHashMap<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            for (k: String in obj.keys()) {
                val v = obj[k]
                map[k] = fromJsonValue(v)
            }
            return map
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJsonValue(v: Any?): Any? {
            return when (v) {
                is JSONObject -> toMap(v)
                is JSONArray -> {
                    val list = ArrayList<Any?>()
                    val length = v.length()
                    for (i in 0 until length) {
                        list.add(fromJsonValue(v[i]))
                    }
                    list
                }
                is BigDecimal -> v.toDouble()
                // Matched by equality with the sentinel, so JSON nulls inside both arrays and
                // objects become null entries, not the sentinel object.
                JSONObject.NULL -> null
                else -> v
            }
        }

        // Composable with two tracked parameters, each owning a three-bit slot of changed:
        // handleState in mask 0xe and handleClose in mask 0x70. When a slot is zero, the value is
        // checked through the composer, and the slot records 4 or 2 (32 or 16 for the second). The
        // body is a single B2_2.a call whose content lambda carries both parameters.
        @JvmStatic
        fun DeepLinkContent(handleState: DeepLinkState, handleClose: () -> Unit, composer: W.r_2, changed: Int) {
            composer.X(-1243081043)
            var dirty = if ((changed and 0xe) == 0) (if (composer.g(handleState)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(handleClose)) 32 else 16)
            }
            // 0x5b selects bit 0 plus two bits from each slot. The target 18 is 2 + 16, the value
            // both slots hold after their else branches. Only then, and only when composer.A() is
            // true, does the call go to composer.P() instead of emitting content.
            if ((dirty and 0x5b) == 18 && composer.A()) {
                composer.P()
            } else {
                B2_2.a(
                    c_2.c, null, 0L, 0L, 0f, 0f, null,
                    e0.f_2.b(-241285390, ContentLambdas(5, handleState, handleClose), composer),
                    composer, 12582918, 126
                )
            }
            // Whether or not the body ran, the scope from composer.t() gets a callback holding the
            // original arguments and the caller's unmodified changed value, so a later re-run
            // repeats this call with the same inputs.
            val scope = composer.t()
            if (scope != null) {
                scope.d = RecomposeCallbacks(handleState, handleClose, changed, 18)
            }
        }

        @JvmStatic
        fun Hd.g_2.resolveClassDescriptor(): fc.d_2? = when (this) {
            is Hd.b_2 -> b
            is Jd.o0_2 -> a.resolveClassDescriptor()
            else -> null
        }

        // Returns an existing L.b_2 when direction, style, density and resolver all match,
        // checking the previous instance first and then the single shared instance in L.b_2.h.
        // Only when neither matches does it build a new one and store it. Densities are compared
        // by the values their c() returns, but the resolver must be the very same object, so an
        // equal but separate resolver always forces a new instance.
        @JvmStatic
        fun memoizeTextLayout(
            previous: L.b_2?,
            layoutDirection: c1.k,
            style: Q0.L_2,
            density: c1.b_2,
            resolver: V0.d_2,
        ): L.b_2 {
            if (previous != null &&
                layoutDirection == previous.a &&
                style == previous.b &&
                density.c() == previous.c.c() &&
                resolver === previous.d
            ) {
                return previous
            }

            // Otherwise reuse the last created instance when it was made for identical parameters.
            val cacheHit = L.b_2.h
            if (cacheHit != null &&
                layoutDirection == cacheHit.a &&
                style == cacheHit.b &&
                density.c() == cacheHit.c.c() &&
                resolver === cacheHit.d
            ) {
                return cacheHit
            }

            // The style given to the new instance is first transformed by q7.c_2.Z together with
            // the layout direction. The store into L.b_2.h replaces the previous shared instance,
            // so only the latest one is kept.
            return L.b_2(layoutDirection, q7.c_2.Z(style, layoutDirection), density, resolver)
                .also { L.b_2.h = it }
        }

        @JvmStatic
        fun applyFontWeightAdjustmentCompat(configuration: Configuration, typeface: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT >= 31 &&
                configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED &&
                configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                val weight = typeface.weight
                return Typeface.create(
                    typeface, o9.f_2.c(configuration.fontWeightAdjustment + weight, 1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }

        // Returns the gap along the direction of travel, from the source's leading edge to the
        // destination's near edge. The result is floored at 0, so overlapping rectangles count as
        // touching. Example: FOCUS_RIGHT with source.right 100 and dest.left 130 gives 30; with
        // dest.left 90, the raw -10 becomes 0.
        @JvmStatic
        fun majorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
            val distance = when (direction) {
                View.FOCUS_LEFT -> source.left - dest.right
                View.FOCUS_UP -> source.top - dest.bottom
                View.FOCUS_RIGHT -> dest.left - source.right
                View.FOCUS_DOWN -> dest.top - source.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return Math.max(0, distance)
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingResourceImageRequest(accessToken: n7.a_2?, imageUri: Uri, callback: U_2?): n7.E_2 {
            val path = imageUri.path
            // The comparison ignores case and tolerates a null scheme; a Uri without a scheme
            // simply fails both this check and the content check.
            val isFileUri = "file".equals(imageUri.scheme, ignoreCase = true)
            val httpMethod = n7.I_2.POST
            if (isFileUri && path != null) {
                val descriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                val attachment = n7.C_2(descriptor)
                val parameters = Bundle(1)
                parameters.putParcelable("file", attachment)
                return n7.E_2(accessToken, "me/staging_resources", parameters, httpMethod, callback)
            }
            if (!"content".equals(imageUri.scheme, ignoreCase = true)) {
                throw n7.q("The image Uri must be either a file:// or content:// Uri")
            }
            val attachment = n7.C_2(imageUri)
            val parameters = Bundle(1)
            parameters.putParcelable("file", attachment)
            return n7.E_2(accessToken, "me/staging_resources", parameters, httpMethod, callback)
        }

        @JvmStatic
        fun ce.d_2.withOptions(options: (ce.b_2) -> Unit) {
            val factory = b
            val definition = factory.a
            // The qualifier before the options, to re-index the factory when they change it.
            val primaryQualifier = definition.c
            options(definition)
            val module = a
            val currentQualifier = definition.c
            if (primaryQualifier != currentQualifier) {
                module.a(factory)
            }
            if (!definition.e.isEmpty()) {
                val factoryDefinition = factory.a
                for (type in factoryDefinition.e) {
                    // Each entry of e is cast to fc.d_2, so an entry of any other type throws
                    // ClassCastException here.
                    val mapping = qe.e_2.j0(type as fc.d_2, factoryDefinition.c, factoryDefinition.a)
                    module.d.put(mapping, factory)
                }
            }
        }

        @JvmStatic
        fun createDensity(context: Context): c1.d_2 {
            val fontScale = context.resources.configuration.fontScale
            return c1.d_2(
                context.resources.displayMetrics.density, fontScale,
                d1.b_2.a(fontScale) ?: c1.l(fontScale)
            )
        }

        // Lays out, top to bottom: the email field, the password field with a show/hide toggle, an
        // optional error text, a forgot-password link only for LoginKind.SignIn, the primary
        // button, and the type-switcher button. The fourteen parameters share two masks: changed
        // holds the first ten in three-bit slots starting at bit 1, and changed1 holds the last
        // four. Bits 0x10, 0x20 and 0x40 of defaults mark isEmailError, isPasswordError and
        // errorMessage as not passed, falling back to false, false and null.
        @JvmStatic
        fun LoginForm(
            modifier: i0.r_2?,
            loginKind: LoginKind,
            email: String,
            password: String,
            isEmailError: Boolean,
            isPasswordError: Boolean,
            errorMessage: String?,
            ctaButtonText: String,
            onEmailChanged: (String) -> Unit,
            onPasswordChanged: (String) -> Unit,
            onForgotPasswordClick: () -> Unit,
            onCtaButtonClick: () -> Unit,
            typeSwitcherText: String,
            onTypeSwitcherButtonClick: () -> Unit,
            composer: W.r_2,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            composer.X(1973396854)
            var dirty = if ((changed and 0xe) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(loginKind)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.g(email)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.g(password)) 2048 else 1024)
            }
            val emailErrorDefault = defaults and 0x10
            // A defaulted parameter gets 0x6000 (16384 + 8192, both of its slot's change bits)
            // without consulting the composer. The skip mask below keeps only the 8192 bit of that
            // value, so a defaulted parameter never blocks skipping. The same holds for 0x30000
            // and 0x180000.
            if (emailErrorDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.h(isEmailError)) 16384 else 8192)
            }
            val passwordErrorDefault = defaults and 0x20
            if (passwordErrorDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.h(isPasswordError)) 131072 else 65536)
            }
            val errorMessageDefault = defaults and 0x40
            if (errorMessageDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.g(errorMessage)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.g(ctaButtonText)) 8388608 else 4194304)
            }
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.i(onEmailChanged)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composer.i(onPasswordChanged)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 0xe) == 0) changed1 or (if (composer.i(onForgotPasswordClick)) 4 else 2) else changed1
            if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composer.i(onCtaButtonClick)) 32 else 16)
            }
            if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (composer.g(typeSwitcherText)) 256 else 128)
            }
            if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (composer.i(onTypeSwitcherButtonClick)) 2048 else 1024)
            }
            // The skip branch keeps the caller's error flags and message as passed, while the emit
            // branch replaces the defaulted ones. The values decided here, not the raw parameters,
            // go into the restart callback at the end.
            var emailError = isEmailError
            var passwordError = isPasswordError
            val shownErrorMessage: String?
            if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x16db) == 1170 && composer.A()) {
                composer.P()
                shownErrorMessage = errorMessage
            } else {
                if (emailErrorDefault != 0) {
                    emailError = false
                }
                if (passwordErrorDefault != 0) {
                    passwordError = false
                }
                shownErrorMessage = if (errorMessageDefault != 0) null else errorMessage
                // The same state object is read for the password visual transformation and passed
                // to the trailing PasswordVisibilityToggle, which ties the toggle and the masking
                // together.
                val passwordVisible = F3.j_2.I(arrayOfNulls<Any>(0), null, StateInitializers(20), composer, 3080, 6) as a0_2
                val measurePolicy = u_2.a(C.j_2.c, i0.b_2.R, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.n()
                val materialized = i0.a_2.d(composer, modifier)
                val constructor = H0.k.b
                // Node emission follows a fixed order. First the check on composer.a, then
                // composer.Z(), then m(constructor) when composer.O is true or i0() otherwise,
                // then the W.e_2.T updates for measure policy, locals, key hash and modifier. The
                // composer.r(true) near the end of this branch closes that sequence.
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
                W.e_2.T(composer, measurePolicy, H0.k.g)
                W.e_2.T(composer, localMap, H0.k.f)
                val setCompositeKeyHash = H0.k.j
                // The key hash is written when composer.O is true, or when the remembered value
                // differs from the current compositeKeyHash.
                if (composer.O || composer.K() != compositeKeyHash) {
                    n.C_2.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                W.e_2.T(composer, materialized, H0.k.d)
                val baseModifier = i0.o_2.d
                val largeSpacing = 16f
                val emailModifier = a_2.k(c_2.c(baseModifier, 1f), largeSpacing, 0f, 2)
                val emailKeyboardOptions = I.j0_2(6, 6, 115)
                // The masks for P2_2.a are rebuilt by shifting each slot into the callee's
                // position. Email's slot 0x380 shifted right by 6 lands on 0xe, onEmailChanged's
                // slot 0xe000000 shifted right by 21 lands on 0x70, and isEmailError's slot 0xe000
                // shifted right by 3 lands on 0x1c00 of the second mask.
                val shiftedDirty = dirty shr 6
                P2_2.a(
                    email, onEmailChanged, emailModifier, false, false, null,
                    LoginFormSlots.emailLabel, LoginFormSlots.emailPlaceholder, null,
                    e0.f_2.b(1825899877, EmailTrailingIcon(1, email, onEmailChanged), composer),
                    null, null, null, emailError, null, emailKeyboardOptions, null, false, 0, 0,
                    null, null, null, composer,
                    (shiftedDirty and 0xe) or 0x30d80180 or ((dirty shr 21) and 0x70),
                    (dirty shr 3) and 0x1c00, 0, 8346936
                )
                val smallSpacing = 8f
                val passwordModifier = a_2.k(
                    a_2.l(c_2.c(baseModifier, 1f), 0f, smallSpacing, 0f, 0f, 13),
                    largeSpacing, 0f, 2
                )
                val visualTransformation = if (passwordVisible.value as Boolean) W0.I_2.d else W0.u_2()
                val passwordKeyboardOptions = I.j0_2(7, 7, 115)
                composer.V(1101540859)
                // The remembered done callback is rebuilt only in two cases: when
                // onCtaButtonClick's slot reads 32, the value recorded when composer.i returned
                // true, or when nothing is remembered yet (W.n_2.a). Otherwise, the earlier
                // KeyboardActionCallbacks instance is reused.
                val ctaClickChanged = (dirty1 and 0x70) == 32
                var onDone = composer.K()
                if (ctaClickChanged || onDone === W.n_2.a) {
                    onDone = KeyboardActionCallbacks(5, onCtaButtonClick)
                    composer.f0(onDone)
                }
                @Suppress("UNCHECKED_CAST")
                val onDoneAction = onDone as (Any?) -> Unit
                composer.r(false)
                val keyboardActions = i0_2(62, onDoneAction)
                // The password field uses the same remapping: password's slot 0x1c00 >> 9 gives
                // 0xe, onPasswordChanged's 0x70000000 >> 24 gives 0x70, and isPasswordError's
                // 0x70000 >> 6 gives 0x1c00. Unlike the email field, it also receives the visual
                // transformation and the keyboard actions built from onCtaButtonClick.
                P2_2.a(
                    password, onPasswordChanged, passwordModifier, false, false, null,
                    LoginFormSlots.passwordLabel, LoginFormSlots.passwordPlaceholder, null,
                    e0.f_2.b(892001820, PasswordVisibilityToggle(3, passwordVisible), composer),
                    null, null, null, passwordError, visualTransformation, passwordKeyboardOptions,
                    keyboardActions, false, 1, 0, null, null, null, composer,
                    ((dirty shr 9) and 0xe) or 0x30d80180 or ((dirty shr 24) and 0x70),
                    (shiftedDirty and 0x1c00) or 0x6000000, 0, 8002872
                )
                composer.V(1101567938)
                // Error text appears only when the resolved message is non-null, so a defaulted
                // errorMessage always hides it. The surrounding V/r(false) group is emitted either
                // way.
                if (shownErrorMessage != null) {
                    F3.j_2.b(
                        a_2.k(
                            a_2.l(c_2.c(baseModifier, 1f), 0f, largeSpacing, 0f, 0f, 13),
                            largeSpacing, 0f, 2
                        ), shownErrorMessage, composer, 6
                    )
                }
                composer.r(false)
                composer.V(1101576630)
                val signIn = LoginKind.SignIn
                // Only SignIn shows the link. The button's top padding below is keyed on the same
                // check: 0 when the link is shown, 16 otherwise.
                if (loginKind == signIn) {
                    val forgotPasswordModifier = a_2.l(baseModifier, 0f, 0f, smallSpacing, 0f, 11)
                    E1_2.j(
                        onForgotPasswordClick, forgotPasswordModifier.h0(HorizontalAlignElement(i0.b_2.S)), false,
                        (composer.l(O1_2.a) as N1_2).b, null, null, null, null, null,
                        LoginFormSlots.forgotPasswordText, composer, 0x30000000 or (dirty1 and 0xe), 500
                    )
                }
                composer.r(false)
                val ctaTopPadding = if (loginKind == signIn) 0f else largeSpacing
                val ctaModifier = a_2.k(
                    a_2.l(c_2.c(baseModifier, 1f), 0f, ctaTopPadding, 0f, 0f, 13),
                    largeSpacing, 0f, 2
                )
                val colorSchemeLocal = l0_2.a
                val containerColor = (composer.l(colorSchemeLocal) as j0_2).a
                val contentColor = (composer.l(colorSchemeLocal) as j0_2).b
                val buttonPadding = 10f
                // Button mask: ctaButtonText's slot 0x1c00000 >> 18 becomes 0x70, and
                // onCtaButtonClick's dirty1 slot 0x70 >> 3 becomes 0xe.
                Buttons.PrimaryButton(
                    ctaModifier, ctaButtonText, containerColor, 0L, contentColor, null, null,
                    k0_2(buttonPadding, largeSpacing, buttonPadding, largeSpacing), false, false,
                    onCtaButtonClick, composer, ((dirty shr 18) and 0x70) or 0xc00000, (dirty1 shr 3) and 0xe, 872
                )
                E1_2.j(
                    onTypeSwitcherButtonClick, a_2.k(baseModifier, largeSpacing, 0f, 2), false,
                    (composer.l(O1_2.a) as N1_2).b, null, null, null, null, null,
                    e0.f_2.b(-268138519, ButtonTextContent(5, typeSwitcherText), composer), composer,
                    ((dirty1 shr 9) and 0xe) or 0x30000030, 500
                )
                composer.r(true)
            }
            val scope = composer.t()
            if (scope != null) {
                // The callback stores emailError, passwordError and shownErrorMessage as resolved
                // in whichever branch ran, together with the original changed, changed1 and
                // defaults masks.
                scope.d = LoginFormRecompose(
                    modifier, loginKind, email, password, emailError, passwordError, shownErrorMessage,
                    ctaButtonText, onEmailChanged, onPasswordChanged, onForgotPasswordClick, onCtaButtonClick,
                    typeSwitcherText, onTypeSwitcherButtonClick, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun SaveableStateHolderProvider(content: e0.a_2, composer: W.r_2, changed: Int) {
            composer.X(674185128)
            val dirty = if ((changed and 6) == 0) (if (composer.i(content)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.A()) {
                composer.P()
            } else {
                val registryLocal = f0.m_2.a
                val registry = composer.l(registryLocal) as f0.k
                val inputs = arrayOf<Any?>(registry)
                val saver = v_2(15, E.S_2.d, E.Q_2(registry, 1))
                // The init lambda A0_2 is recreated only when composer.i(registry) is true or
                // nothing is remembered yet, so it captures the registry read in this composition.
                val registryChanged = composer.i(registry)
                var init = composer.K()
                if (registryChanged || init === W.n_2.a) {
                    init = A0_2(4, registry)
                    composer.f0(init)
                }
                @Suppress("UNCHECKED_CAST")
                val holder = F3.j_2.I(inputs, saver, init as () -> Any?, composer, 0, 4) as E.U_2
                W.e_2.a(registryLocal.a(holder), e0.f_2.b(1863926504, A.L_2(2, holder, content), composer), composer, 56)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = C.n_2(changed, 2, content)
            }
        }

        @JvmStatic
        fun HandlerScreen(handler: ScreenHandler, viewModel: ScreenViewModel?, composer: W.r_2, changed: Int) {
            composer.X(-1738291861)
            composer.W(-1614864554)
            val owner = c2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = fc.L_2.x(owner, composer)
            val koinScope = Yd.b_2.a(composer)
            val resolved = u7.l.V(ScreenViewModel::class, owner.viewModelStore, extras, koinScope, null)
            composer.r(false)
            val screenViewModel = resolved as ScreenViewModel
            B2_2.a(
                c_2.c, null, 0L, 0L, 0f, 0f, null,
                e0.f_2.b(971239152, ContentLambdas(2, handler, screenViewModel), composer),
                composer, 12582918, 126
            )
            val scope = composer.t()
            if (scope != null) {
                scope.d = RecomposeCallbacks(handler, screenViewModel, changed, 1)
            }
        }

        @JvmStatic
        fun TitleWithSubtitle(title: String?, subtitle: String?, composer: W.r_2, changed: Int) {
            composer.X(-385780490)
            var dirty = if ((changed and 0xe) == 0) (if (composer.g(title)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(subtitle)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composer.A()) {
                composer.P()
            } else {
                val baseModifier = i0.o_2.d
                val padding = 16f
                val columnModifier = a_2.i(baseModifier, padding)
                val measurePolicy = u_2.a(C.j_2.c, i0.b_2.Q, composer, 0)
                val compositeKeyHash = composer.P
                val localMap = composer.n()
                val materialized = i0.a_2.d(composer, columnModifier)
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
                W.e_2.T(composer, measurePolicy, H0.k.g)
                W.e_2.T(composer, localMap, H0.k.f)
                val setCompositeKeyHash = H0.k.j
                if (composer.O || composer.K() != compositeKeyHash) {
                    n.C_2.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                W.e_2.T(composer, materialized, H0.k.d)
                composer.V(-1938104901)
                // Like the subtitle group below, this V/r(false) pair is emitted whether or not
                // the text is null; only the text call inside depends on it.
                if (title != null) {
                    val titleModifier = a_2.k(c_2.c(baseModifier, 1f), 0f, padding, 1)
                    val titleStyle = (composer.l(d3_2.a) as c3_2).h
                    val fontWeight = V0.k.A
                    T2_2.b(
                        title, titleModifier, (composer.l(l0_2.a) as j0_2).q, 0L, null, fontWeight, null, 0L, null,
                        b1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 196656, 0, 64984
                    )
                }
                composer.r(false)
                composer.V(-1938091286)
                if (subtitle != null) {
                    val subtitleModifier = a_2.l(c_2.c(baseModifier, 1f), 0f, 0f, 0f, 10f, 7)
                    val subtitleStyle = (composer.l(d3_2.a) as c3_2).k
                    T2_2.b(
                        subtitle, subtitleModifier, (composer.l(l0_2.a) as j0_2).q, 0L, null, null, null, 0L, null,
                        b1.i_2(3), 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 65016
                    )
                }
                composer.r(false)
                composer.r(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = RecomposeCallbacks(title, subtitle, changed, 4)
            }
        }

        // Forwards the level number, name and icon to LevelComponents.LevelItem. The callback's
        // slot (0x70) shifted left by 6 lands on 0x1c00, the slot of LevelItem's fourth argument;
        // the slots for its first three arguments are left zero.
        @JvmStatic
        fun UserLevelOption(
            userLevelUiInfo: UserLevelUiInfo,
            onUserLevelSelected: () -> Unit,
            composer: W.r_2,
            changed: Int
        ) {
            composer.X(1201435110)
            var dirty = if ((changed and 0xe) == 0) (if (composer.g(userLevelUiInfo)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(onUserLevelSelected)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composer.A()) {
                composer.P()
            } else {
                val levelNumber = userLevelUiInfo.levelNumber
                val levelIconRes = userLevelUiInfo.levelIconRes
                LevelComponents.LevelItem(
                    levelNumber, userLevelUiInfo.levelName, levelIconRes, onUserLevelSelected, composer,
                    (dirty shl 6) and 0x1c00, 0
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = RecomposeCallbacks(userLevelUiInfo, onUserLevelSelected, changed, 10)
            }
        }

        @JvmStatic
        fun beamBeats(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
            val rect1InBeam = beamsOverlap(direction, source, rect1)
            val rect2InBeam = beamsOverlap(direction, source, rect2)
            if (rect2InBeam || !rect1InBeam) {
                return false
            }
            when (direction) {
                View.FOCUS_LEFT -> if (source.left < rect2.right) return true
                View.FOCUS_UP -> if (source.top < rect2.bottom) return true
                View.FOCUS_RIGHT -> if (source.right > rect2.left) return true
                View.FOCUS_DOWN -> if (source.bottom > rect2.top) return true
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                val rect1Distance = majorAxisDistance(direction, source, rect1)
                val rect2FarEdgeDistance = when (direction) {
                    View.FOCUS_LEFT -> source.left - rect2.left
                    View.FOCUS_UP -> source.top - rect2.top
                    View.FOCUS_RIGHT -> rect2.right - source.right
                    View.FOCUS_DOWN -> rect2.bottom - source.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // Example for FOCUS_DOWN: source.bottom 100, rect1.top 150 (gap 50), rect2
                // spanning 120 to 130. rect2 is past the source, since 100 > 120 is false, and its
                // far-edge distance is 30; 50 < 30 is false, so rect1 does not win. The max with 1
                // keeps a zero or negative far-edge distance from rejecting a rect1 gap of 0.
                return rect1Distance < Math.max(1, rect2FarEdgeDistance)
            }
            return true
        }

        @JvmStatic
        fun beamsOverlap(direction: Int, source: Rect, dest: Rect): Boolean = when (direction) {
            View.FOCUS_LEFT, View.FOCUS_RIGHT -> dest.bottom >= source.top && dest.top <= source.bottom
            View.FOCUS_UP, View.FOCUS_DOWN -> dest.right >= source.left && dest.left <= source.right
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }

        @JvmStatic
        fun containsPoint(rect: o0.g_2, x: Float, y: Float): Boolean {
            val left = rect.a
            return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
        }

        @JvmStatic
        fun ensureDirectoryExists(location: File) {
            if (!location.exists() && !location.mkdirs() && !location.isDirectory) {
                throw IOException("Could not create directory at $location")
            }
        }

        @JvmStatic
        fun describeType(type: ed.Q_2): String {
            val builder = StringBuilder()
            appendLine(builder, "type: $type")
            appendLine(builder, "hashCode: " + type.hashCode())
            appendLine(builder, "javaClass: " + type.javaClass.canonicalName)
            var declaration: oc.l? = type.s()
            while (declaration != null) {
                appendLine(builder, "fqName: " + Pc.o_2.a_3.D(declaration))
                appendLine(builder, "javaClass: " + declaration.javaClass.canonicalName)
                declaration = declaration.r_3()
            }
            return builder.toString()
        }

        @JvmStatic
        fun appendLine(builder: StringBuilder, line: String) {
            builder.append(line)
            builder.append('\n')
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean =
            first === second || first != null && first.equals(second)

        // Returns null as soon as one of the items has no values.
        @JvmStatic
        fun Iterable<Xc.n_2>.collectAllOrNull(): HashSet<Any?>? {
            val result = HashSet<Any?>()
            for (item in this) {
                val values = item.f() as Iterable<*>? ?: return null
                kotlin.collections.J_2.p(result, values)
            }
            return result
        }

        @JvmStatic
        fun currentDateTime(): Date =
            Calendar.getInstance(io.sentry.vendor.gson.internal.bind.util.a_2.a).time

        @JvmStatic
        fun dateTime(millis: Long): Date {
            val calendar = Calendar.getInstance(io.sentry.vendor.gson.internal.bind.util.a_2.a)
            calendar.timeInMillis = millis
            return calendar.time
        }

        @JvmStatic
        fun parseIsoTimestamp(timestamp: String?): Date {
            try {
                return io.sentry.vendor.gson.internal.bind.util.a_2.c(timestamp, ParsePosition(0))
            } catch (e: ParseException) {
                throw IllegalArgumentException("timestamp is not ISO format $timestamp")
            }
        }

        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return Collections.emptySet<Any>()
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        @JvmStatic
        fun formatIsoTimestamp(date: Date): String {
            val timeZone = io.sentry.vendor.gson.internal.bind.util.a_2.a
            val calendar: Calendar = GregorianCalendar(timeZone, Locale.US)
            calendar.time = date
            val offsetLength = if (timeZone.rawOffset == 0) 1 else 6
            // 23 is the length of the date-time part (4+1+2+1+2+1+2+1+2+1+2+1+3), plus 1 for Z or
            // 6 for an offset such as +05:30. The capacity uses rawOffset while the suffix below
            // uses the offset at this instant; only the starting capacity depends on this choice.
            val builder = StringBuilder(23 + offsetLength)
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.YEAR), 4)
            builder.append('-')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.MONTH) + 1, 2)
            builder.append('-')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.DAY_OF_MONTH), 2)
            builder.append('T')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.HOUR_OF_DAY), 2)
            builder.append(':')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.MINUTE), 2)
            builder.append(':')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.SECOND), 2)
            builder.append('.')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, calendar.get(Calendar.MILLISECOND), 3)
            // Example: an offset of 19800000 ms is 330 minutes, giving +05:30. An offset of
            // -34200000 ms is -570 minutes; taking absolute values of the hours and minutes gives
            // 09 and 30, and the sign comes from offset, producing -09:30.
            val offset = timeZone.getOffset(calendar.timeInMillis)
            if (offset != 0) {
                val offsetMinutes = offset / 60000
                val hours = Math.abs(offsetMinutes / 60)
                val minutes = Math.abs(offsetMinutes % 60)
                builder.append(if (offset >= 0) '+' else '-')
                io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, hours, 2)
                builder.append(':')
                io.sentry.vendor.gson.internal.bind.util.a_2.b(builder, minutes, 2)
            } else {
                builder.append('Z')
            }
            return builder.toString()
        }

        @JvmStatic
        fun isCandidate(direction: Int, source: Rect, dest: Rect): Boolean = when (direction) {
            View.FOCUS_LEFT ->
                (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
            View.FOCUS_UP ->
                (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
            View.FOCUS_RIGHT ->
                (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
            View.FOCUS_DOWN ->
                (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

}
