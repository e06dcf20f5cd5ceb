// The library members of CommonUtils: ExoPlayer track selection, okio byte strings, Firebase
// Analytics, material and CardView styles, ExoMediaDrm and the SQLite open helper. They are copies
// of library internals that stay out of the build (README says so); CommonUtils keeps the app's
// own member, createDurationEvent.

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaDrmException
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import androidx.cardview.widget.CardView
import androidx.lifecycle.H_2 as LifecycleH_2
import app.account.AccountException
import app.account.MeRequestCallback
import app.account.ProfileStore
import app.account.UserProfile
import app.analytics3.TimedEvent
import app.billing.check.LazyKt
import app.bytes.ByteBounds
import app.bytes.ByteSequence
import app.cardshadow.ShadowDrawable
import app.cardshadow.ShadowMath
import app.collect.MultimapFactory
import app.collect.NaturalComparator
import app.collect.SearchAuthorsResult
import app.collect.UiAction
import app.colorspace.AudioAttributesHolder
import app.colorspace.OutlineShape
import app.colorspace.RectOutline
import app.config.ConfigBuilder
import app.config.ConfigDefaults
import app.config.ConfigOptions
import app.crypto.CryptoSettings
import app.db.DbOpenHelper
import app.dbconfig.OpenHelperConfig
import app.dbframework.FrameworkOpenHelper
import app.dbschema.SchemaCallback
import app.defaults.DefaultInstances
import app.diagnostics.IntCompare
import app.drm.DrmKeyRequest
import app.drm.DrmProvisionRequest
import app.drm.MediaDrmFacade
import app.drmevents.DrmEventListener
import app.events.EventNames
import app.hex.HexDigits
import app.inject.InstanceProvider
import app.layout.DisplayDensity
import app.layout.LayoutDirectionValue
import app.medialog.MediaLog
import app.modules.ModuleVersions
import app.modules.VersionPolicy
import app.presenter.PresenterCallback
import app.presenter.PresenterModel
import app.resources.ResourceHelpers
import app.selection.AdaptiveSelection
import app.selection.SelectionCheckpoint
import app.selection.TrackDefinition
import app.selection.TrackSelection
import app.shape.AbsoluteSize
import app.shape.AudioCopyrightCompanion
import app.strings.StringUtils
import app.styles.StyleableIds
import app.supply.ValueSource
import app.support.ErrorLogger
import app.support.TokenEndpoints
import app.sync2.RectFactory
import app.text.TaskHandler
import app.util.AppUtils
import io.sentry.I0_2
import io.sentry.hints.h_2
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.max
import org.json.JSONObject

/**
 * The Int given here is kept as getValue and is read only by toString; the two secondary
 * constructors fix it at 12 and 6, and the primary constructor is used for any other value.
 */
open class CommonUtils(val getValue: Int) : PresenterCallback, ValueSource, InstanceProvider, h_2, MeRequestCallback, TokenEndpoints, OutlineShape, MediaDrmFacade, kotlin.coroutines.h_2, VersionPolicy, LifecycleH_2 {

    /**
     * Returns one entry per definition, in the same order. A null definition or one with no tracks
     * gives null. One track gives a fixed selection, and more than one gives an adaptive selection
     * over all its tracks. The checkpoint lists built along the way are keyed by the same index as
     * the definitions.
     */
    open fun createTrackSelections(definitions: Array<TrackDefinition?>): Array<TrackSelection?> {
        // One checkpoint builder per adaptive definition (more than one track).
        val map = ArrayList<SearchAuthorsResult<SelectionCheckpoint>?>()
        for (i in definitions.indices) {
            val definition = definitions[i]
            // A single-track or null definition never switches bitrate, so it gets a null slot
            // rather than a builder, and every later addCheckpoint skips it.
            if (definition != null && definition.tracks.size > 1) {
                val builder = UiAction.builder<SelectionCheckpoint>()
                // Each builder starts with a zero checkpoint, before any bitrate is recorded.
                builder.add(SelectionCheckpoint(0L, 0L))
                map.add(builder)
            } else {
                map.add(null)
            }
        }

        // Sorted bitrates of the selected tracks; unknown bitrates count as 0.
        val length = definitions.size
        val ls = Array(length) { LongArray(0) }
        for (i in definitions.indices) {
            val definition = definitions[i]
            if (definition == null) {
                ls[i] = LongArray(0)
            } else {
                val tracks = definition.tracks
                ls[i] = LongArray(tracks.size)
                for (j in tracks.indices) {
                    // Bitrates come from the group's formats, looked up through the track indices.
                    // A -1 is turned into 0 here, so later steps never see -1.
                    var bitrate = definition.group.formats[tracks[j]].bitrate.toLong()
                    if (bitrate == -1L) {
                        bitrate = 0L
                    }
                    ls[i][j] = bitrate
                }
                // Sorting puts the lowest bitrate at index 0; the walk below relies on that to
                // step each definition upward one bitrate at a time.
                ls[i].sort()
            }
        }

        val nextTrackIndex = IntArray(length)
        val durationsToRetainAfterDiscardUs = LongArray(length)
        for (i in 0 until length) {
            val bitrates = ls[i]
            // Every definition starts at its lowest bitrate, and an empty one records 0. This
            // starting state becomes the first checkpoint.
            durationsToRetainAfterDiscardUs[i] = if (bitrates.isEmpty()) 0L else bitrates[0]
        }
        AdaptiveSelection.addCheckpoint(map, durationsToRetainAfterDiscardUs)

        // Order the switch points of all definitions by their relative position on a log scale.
        val comparator = NaturalComparator.INSTANCE
        val switchOrder = MultimapFactory(comparator).listValues().build<Double, Int>()
        for (i in 0 until length) {
            val bitrates = ls[i]
            // Only definitions with at least two bitrates have switch points; each adjacent pair
            // of bitrates gives exactly one.
            if (bitrates.size > 1) {
                var last = bitrates.size
                val logBitrates = DoubleArray(last)
                for (j in bitrates.indices) {
                    val bitrate = bitrates[j]
                    logBitrates[j] = if (bitrate != -1L) Math.log(bitrate.toDouble()) else 0.0
                }
                last--
                val totalRange = logBitrates[last] - logBitrates[0]
                var j = 0
                while (j < last) {
                    val current = logBitrates[j]
                    j++
                    val midpoint = (current + logBitrates[j]) * 0.5
                    // For example, bitrates 100, 400 and 1600 span ln 16. The midpoints ln 200 and
                    // ln 800 land at ln 2 / ln 16 = 0.25 and ln 8 / ln 16 = 0.75. If every bitrate
                    // is equal, the range is 0 and each point is put at 1.0 to avoid dividing by
                    // zero.
                    switchOrder.put(if (totalRange == 0.0) 1.0 else (midpoint - logBitrates[0]) / totalRange, i)
                }
            }
        }

        // The values come out as definition indices, one per switch point, in the order of their
        // positions. Definitions sharing a position stay together under the same key.
        val switchIndices = UiAction.copyOf(switchOrder.values())
        for (k in 0 until switchIndices.size) {
            val trackIndex = switchIndices[k]
            // A definition with n bitrates appears here exactly n-1 times, so its counter climbs
            // from 0 to n-1 and never indexes past its sorted array.
            val next = ++nextTrackIndex[trackIndex]
            durationsToRetainAfterDiscardUs[trackIndex] = ls[trackIndex][next]
            // After each single switch, the whole vector of current bitrates is recorded again, so
            // checkpoints change one definition at a time.
            AdaptiveSelection.addCheckpoint(map, durationsToRetainAfterDiscardUs)
        }

        for (k in definitions.indices) {
            if (map[k] != null) {
                // Only adaptive definitions, those with a builder, get their last bitrate doubled
                // for the closing checkpoint. Single-track ones keep their value.
                durationsToRetainAfterDiscardUs[k] *= 2L
            }
        }
        AdaptiveSelection.addCheckpoint(map, durationsToRetainAfterDiscardUs)

        val activeTrackBitrates = UiAction.builder<UiAction<SelectionCheckpoint>>()
        for (k in 0 until map.size) {
            val builder = map[k]
            // A null builder becomes an empty list, so checkpoints can be indexed for every
            // definition.
            activeTrackBitrates.add(if (builder == null) UiAction.of<SelectionCheckpoint>() else builder.build())
        }
        val checkpoints = activeTrackBitrates.build()

        val p_s = arrayOfNulls<TrackSelection>(definitions.size)
        for (i in definitions.indices) {
            val definition = definitions[i]
            if (definition != null) {
                val tracks = definition.tracks
                if (tracks.size != 0) {
                    val group = definition.group
                    val selection: AdaptiveSelection
                    if (tracks.size == 1) {
                        // A single track is passed as one index rather than an array, giving a
                        // selection that cannot switch.
                        selection = AdaptiveSelection(group, tracks[0])
                    } else {
                        val trackCheckpoints = checkpoints[i]
                        selection = AdaptiveSelection(group, tracks)
                        if (25000L < 10000L) {
                            MediaLog.warn(
                                "AdaptiveTrackSelection",
                                "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs"
                            )
                        }
                        UiAction.copyOf(trackCheckpoints)
                    }
                    p_s[i] = selection
                }
            }
        }
        return p_s
    }

    companion object {
        var instance: CommonUtils? = null

        /**
         * Both the standard alphabet ('+', '/') and the URL-safe one ('-', '_') are accepted.
         * Whitespace anywhere is skipped, and any other character, including '=' before the end,
         * returns null. An empty or all-padding string yields an empty sequence.
         */
        fun decodeBase64(s: String): ByteSequence? {
            // Trailing padding and whitespace are ignored.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // This is an upper bound on the output. Whitespace inside the text is counted here but
            // produces no bits, so the array is trimmed at the end. For "TWE=", the trailing '='
            // is dropped, giving limit 3 and room for 3*6/8 = 2 bytes.
            val outCount = (limit * 6L / 8L).toInt()
            var bytes = ByteArray(outCount)
            var inCount = 0
            var word = 0
            var n4 = 0

            var pos = 0
            while (pos < limit) {
                val c = s[pos]
                val bits: Int = when (c) {
                    in 'A'..'Z' -> c.code - 65
                    in 'a'..'z' -> c.code - 71
                    in '0'..'9' -> c.code + 4
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> {
                        pos++
                        continue
                    }
                    else -> return null
                }
                // The word is never cleared. Older bits shift above bit 23 and are dropped by
                // toByte, so only the last four characters matter at each flush.
                word = bits or (word shl 6)
                inCount++
                if (inCount % 4 == 0) {
                    bytes[n4] = (word shr 16).toByte()
                    bytes[n4 + 1] = (word shr 8).toByte()
                    bytes[n4 + 2] = word.toByte()
                    n4 += 3
                }
                pos++
            }

            when (inCount % 4) {
                // A single leftover character carries only 6 bits, not enough for a byte, so the
                // input is rejected.
                1 -> return null
                2 -> {
                    // Two leftover characters hold 12 bits. Shifting left 12 and then right 16
                    // keeps the top 8 of them as one byte.
                    bytes[n4] = (word shl 12 shr 16).toByte()
                    n4 += 1
                }
                3 -> {
                    // Three leftover characters hold 18 bits. Shifting left 6 fills 24 bits, of
                    // which the top 16 become two bytes, as with "TWE" giving 2 bytes.
                    val shifted = word shl 6
                    bytes[n4] = (shifted shr 16).toByte()
                    bytes[n4 + 1] = (shifted shr 8).toByte()
                    n4 += 2
                }
            }

            if (n4 != outCount) {
                bytes = bytes.copyOf(n4)
            }
            return ByteSequence(bytes)
        }

        fun decodeHex(s: String): ByteSequence {
            // An odd length throws IllegalArgumentException before any byte is decoded.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val bytes = ByteArray(s.length / 2)
            for (i in bytes.indices) {
                // Each pair gives one byte, the first digit in the high nibble. For example, "4f"
                // becomes 0x4f.
                bytes[i] = (HexDigits.decodeDigit(s[i * 2]) shl 4 or HexDigits.decodeDigit(s[i * 2 + 1])).toByte()
            }
            return ByteSequence(bytes)
        }

        fun bundlesToBytes(list: List<*>, timestamp: Long): ByteArray {
            val converter = TaskHandler(8)
            val list1 = ArrayList<Bundle>(list.size)

            list.forEach { e ->
                list1.add(
                    converter.apply(e) as Bundle
                )
            }

            val bundle = Bundle()
            bundle.putParcelableArrayList("c", list1)
            bundle.putLong("d", timestamp)

            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            // The bytes are taken before recycle, because the parcel must not be touched once it
            // has been returned to the pool.
            val marshall = parcel.marshall()
            parcel.recycle()
            return marshall
        }

        fun fromUtf8(text: String): ByteSequence {
            val n = ByteSequence(text.toByteArray(Charsets.UTF_8))
            // The source string is stored with the bytes, so the sequence already holds its text
            // form next to its UTF-8 encoding.
            n.utf8 = text
            return n
        }


        // A size of -1234567890 means "up to the end of the array".
        fun copyRange(bs: ByteArray, offset: Int, size: Int): ByteSequence {
            val byteCount = if (size == -1234567890) bs.size else size
            ByteBounds.checkOffsetAndCount(bs.size, offset, byteCount)
            // copyOfRange copies the bytes, so later writes to bs do not show in the returned
            // sequence.
            return ByteSequence(bs.copyOfRange(offset, offset + byteCount))
        }

        fun copyAll(bs: ByteArray): ByteSequence {
            return copyRange(bs, 0, -1234567890)
        }

        fun md5Digest(s: String): String {
            var md5: String
            try {
                val instance = MessageDigest.getInstance("MD5")
                val bytes = s.toByteArray(Charset.forName("UTF-8"))
                instance.update(bytes, 0, bytes.size)
                md5 = AppUtils.bytesToHex(instance.digest())
            } catch (e: NoSuchAlgorithmException) {
                ErrorLogger.log("Failed to generate checksum: ", e)
                md5 = "0"
            } catch (e2: UnsupportedEncodingException) {
                ErrorLogger.log("Failed to generate checksum: ", e2)
                md5 = "1"
            }
            return md5
        }

        fun validateEventName(s: String?) {
            // A null, empty or over-40-character name goes to the throw below. A name of exactly
            // 40 characters is allowed.
            if (s != null && s.isNotEmpty() && s.length <= 40) {
                val names = EventNames.validatedNames
                // Names that have already passed are remembered in a shared set, so each distinct
                // name is matched against the pattern only until it is added. The check and the
                // add take the lock separately.
                val contains = synchronized(names) { names.contains(s) }
                if (!contains) {
                    // The first character must be a letter, digit or underscore, and later ones
                    // may also be spaces or hyphens. For example, "level_up 2" passes and "-start"
                    // throws.
                    if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").matches(s)) {
                        val formatToLog = StringUtils.formatWith(arrayOf<Any?>(s), 1,
                            "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                            "java.lang.String.format(format, *args)"
                        )
                        throw AccountException(formatToLog)
                    }
                    synchronized(names) {
                        names.add(s)
                    }
                }
                return
            }
            throw AccountException(
                String.format(
                    Locale.ROOT,
                    "Identifier '%s' must be less than %d characters",
                    s ?: "<None Provided>",
                    40
                )
            )
        }

        fun fromStyle(context: Context, styleResId: Int): CommonUtils {
            // A styleResId of 0 is rejected before any attribute is read.
            LazyKt.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val obtainStyledAttributes =
                context.obtainStyledAttributes(styleResId, StyleableIds.ButtonAttrs)
            val rect = Rect(
                obtainStyledAttributes.getDimensionPixelOffset(0, 0),
                obtainStyledAttributes.getDimensionPixelOffset(2, 0),
                obtainStyledAttributes.getDimensionPixelOffset(1, 0),
                obtainStyledAttributes.getDimensionPixelOffset(3, 0))
            val colorStateList1 = ResourceHelpers.getColorStateList(context, obtainStyledAttributes, 4)
            val colorStateList2 = ResourceHelpers.getColorStateList(context, obtainStyledAttributes, 9)
            val colorStateList3 = ResourceHelpers.getColorStateList(context, obtainStyledAttributes, 7)
            val dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0)
            val shapeModel = AudioCopyrightCompanion.builder(
                context,
                obtainStyledAttributes.getResourceId(5, 0),
                obtainStyledAttributes.getResourceId(6, 0), AbsoluteSize(0)
            ).build()
            // The typed array is recycled only after every attribute has been read, so all reads
            // must stay above this line.
            obtainStyledAttributes.recycle()

            // The values go to the six-argument constructor, which checks each inset.
            return CommonUtils(
                colorStateList1,
                colorStateList2,
                colorStateList3,
                dimensionPixelSize,
                shapeModel,
                rect
            )
        }
    }

    override fun onCancel() {}

    override fun get(): Any? {
        return DefaultInstances.VALUE
    }

    override fun onFinish(model: PresenterModel, complete: Boolean) {
    }

    override fun onError(exception: AccountException) {
        // Errors are only logged at debug level; nothing is rethrown to the caller.
        IntCompare.logDebug(UserProfile.TAG, "Got unexpected exception: $exception")
    }

    override fun verifyKey(s: String?, data: ByteArray?): Boolean {
        throw IllegalStateException()
    }

    override fun closeSession(data: ByteArray?) {
        throw IllegalStateException()
    }

    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray? {
        // Opening a session is where this object first fails, so callers learn at that point that
        // no DRM is available. The other DRM calls throw IllegalStateException.
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun onMeRequest(obj: JSONObject?) {
        // optString gives "" rather than null for a missing key, so id is null only when obj
        // itself is null. A response without "id" still builds a profile with an empty id.
        val id: String? = if (obj == null) null else obj.optString("id")
        if (id == null || obj == null) {
            IntCompare.logInfo(UserProfile.TAG, "No user ID returned on Me request")
            return
        }
        val link = obj.optString("link")
        // Passing null as the fallback means a missing picture yields a null Uri, while a missing
        // link is parsed from "".
        val string3 = obj.optString("profile_picture", null)
        val profile = UserProfile(
            id,
            obj.optString("first_name"),
            obj.optString("middle_name"),
            obj.optString("last_name"),
            obj.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (string3 != null) Uri.parse(string3) else null)
        ProfileStore.shared.getInstance().setCurrentProfile(profile, true)
    }

    override fun isSecure(model: PresenterModel?): Boolean {
        return false
    }

    override fun getAuthPath(): String? {
        return "oauth/access_token"
    }

    override fun restoreKeys(data: ByteArray?, extra: ByteArray?) {
        throw IllegalStateException()
    }

    override fun getTokenPath(): String? {
        return "fb_extend_sso_token"
    }

    override fun getProviderId(context: Context?, s: String): Int {
        // The local version of module s is looked up through ModuleVersions.
        return ModuleVersions.localVersion(context, s)
    }

    override fun onRelease(data: ByteArray?) {}

    override fun getPlayerIdentifier(
        context: Context?,
        s: String?,
        z: Boolean
    ): Int {
        // The remote version is looked up through ModuleVersions, passing z through unchanged.
        return ModuleVersions.remoteVersion(context, s, z)
    }

    override fun getVersion(): Int {
        return 1
    }

    override fun onEventListener(listener: DrmEventListener) {}

    override fun createKeyRequest(
        data: ByteArray?,
        list: List<*>?,
        type: Int,
        map: HashMap<String, String>?
    ): DrmKeyRequest {
        throw IllegalStateException()
    }

    override fun getKeyStatus(data: ByteArray?): MutableMap<String, String> {
        throw IllegalStateException()
    }

    override fun createProvisionRequest(data: ByteArray?): CryptoSettings {
        throw IllegalStateException()
    }

    override fun signData(data: ByteArray?, extra: ByteArray?): ByteArray {
        throw IllegalStateException()
    }

    override fun createSession(): DrmProvisionRequest {
        throw IllegalStateException()
    }

    override fun K(o: Any?) {
        // The value is forwarded unchanged to StringUtils.accept.
        StringUtils.accept(o)
    }

    fun createOpenHelper(configuration: OpenHelperConfig): DbOpenHelper {
        // Each config field is cast to a non-null type, so a missing context, name or callback
        // throws here rather than later.
        val callback = FrameworkOpenHelper(
            configuration.context as Context,
            configuration.name as String,
            configuration.callback as SchemaCallback
        )
        // The framework helper is wrapped in c_2, and that wrapper is what callers receive.
        return io.sentry.android.sqlite.c_2(callback)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, s: String): Array<Signature>? {
        return manager.getPackageInfo(s, 64).signatures
    }

    override fun createLoadControl(size: Long, layoutDirection: LayoutDirectionValue, density: DisplayDensity): AudioAttributesHolder {
        // Layout direction and density are ignored; the outline is always a rectangle built by
        // RectFactory.fromSize from 0 and size.
        return RectOutline(RectFactory.fromSize(0L, size))
    }

    override fun toString(): String {
        return when (getValue) {
            // Only the object built with 20 has a fixed name; every other value falls back to the
            // default toString.
            20 -> "RectangleShape"
            else -> super.toString()
        }
    }

    constructor(
        colorStateList1: ColorStateList?,
        colorStateList2: ColorStateList?,
        colorStateList3: ColorStateList?,
        dimensionPixelSize: Int,
        shapeModel: AudioCopyrightCompanion,
        insets: Rect
    ) : this(12) {
        // Each inset is passed through LazyKt.checkDimension, after the primary constructor has
        // already run with 12.
        LazyKt.checkDimension(insets.left)
        LazyKt.checkDimension(insets.top)
        LazyKt.checkDimension(insets.right)
        LazyKt.checkDimension(insets.bottom)
    }

    constructor() : this(6) {
        ConfigBuilder()
        ConfigOptions().apply {
            primary = ConfigDefaults.PRIMARY
            secondary = ConfigDefaults.SECONDARY
            count = 0
        }
    }

    fun setCornerRadius(cardViewDelegate: I0_2?, radius: Float) {
        // A null delegate throws here, and its background must be a ShadowDrawable or the cast
        // fails.
        val e1 = (cardViewDelegate!!.e as Drawable?) as ShadowDrawable
        val cardView = cardViewDelegate.i as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is changed and invalidated only when the radius or either CardView flag
        // differs, so an unchanged call does no layout or redraw work.
        if (radius != e1.cornerRadius || e1.compatPadding != useCompatPadding || e1.preventOverlap != preventCornerOverlap) {
            e1.cornerRadius = radius
            e1.compatPadding = useCompatPadding
            e1.preventOverlap = preventCornerOverlap
            e1.updateBounds(null)
            e1.invalidateSelf()
        }
        if (!cardView.useCompatPadding) {
            // Without compat padding the card's padding is cleared to zero.
            cardViewDelegate.P(0, 0, 0, 0)
        } else {
            val cardBackground = (cardViewDelegate.e as Drawable?) as ShadowDrawable
            val f2 = cardBackground.cornerRadius
            val f3 = cardBackground.shadowSize

            // The shadow padding is rounded up to whole pixels and used on both sides: for
            // example, 3.2 becomes 4 on the left and right.
            val i4 = Math.ceil(ShadowMath.horizontalPadding(f2, f3, cardView.preventCornerOverlap)).toInt()
            val i5 = Math.ceil(ShadowMath.verticalPadding(f2, f3, cardView.preventCornerOverlap)).toInt()
            cardViewDelegate.P(i4, i5, i4, i5)
        }
    }
}
