// The library members of MediaSupport: media3 subtitle parsers and sample streams, codec lists,
// emoji and Compose text helpers, Facebook's token manager and the rest. They are copies of library
// internals that stay out of the build (README says so); MediaSupport keeps the app's own member,
// parseAuthError.

import android.content.Context
import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.Format
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.source.SampleStream
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.dvb.DvbParser
import androidx.media3.extractor.text.pgs.PgsParser
import androidx.media3.extractor.text.ssa.SsaParser
import androidx.media3.extractor.text.subrip.SubripParser
import androidx.media3.extractor.text.ttml.TtmlParser
import androidx.media3.extractor.text.tx3g.Tx3gParser
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import app.cache.CacheConfig
import app.cache.CacheConfigParser
import app.cache.FeatureFlags
import app.codec.CodecListAccess
import app.defaults.Defaults
import app.events.StreamEventListener
import app.inject.ValueProvider
import app.limits.SessionLimits
import app.logging.ErrorLogger
import app.modules.ModuleSelection
import app.modules.ModuleVersionPolicy
import app.modules.ModuleVersions
import app.network.ChannelHandler
import app.network.StreamChannel
import auth.AuthErrorResponse
import app.network.auth.AuthException
import app.network.auth.FieldAuthException
import app.network.auth.OtherAuthException
import app.network.auth.PrimaryAuthException
import app.sdk.Sdk
import app.sdk.TokenCache
import app.sdk.TokenManager
import app.sdk.TokenRefreshKeys
import app.state.Resettable
import app.text.TypefaceFactory
import app.time.Clock
import app.util.Log
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import okio.Path
import okio.Path.Companion.toPath
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Objects
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Shared implementations of several small interfaces: subtitle parser selection,
 * codec list access, an end-of-stream sample stream, typeface creation and
 * assorted helpers.
 */
class MediaSupport : CacheConfigParser, TypefaceFactory, SubtitleParser.Factory, ValueProvider,
    StreamEventListener, TokenRefreshKeys, Resettable, CodecListAccess, SampleStream,
    ModuleVersionPolicy, ErrorLogger, ChannelHandler {

    companion object {
        // ========================================================================
        // UTILITY METHODS
        // ========================================================================

        @JvmStatic
        fun fromFile(file: File): Path {
            // File.toString() gives the path as the File was built, relative or absolute, and it
            // becomes an okio Path without normalizing, so "." and ".." segments stay as written.
            val fileString = file.toString()
            return parseJsonString(fileString, false)
        }

        /**
         * Deletes text around a plain cursor only when the range touches an emoji span, and widens
         * the range to whole spans. Returns true when it deleted and false otherwise, leaving the
         * text as it was. beforeLength and afterLength count code points when inCodePoints is set,
         * and UTF-16 chars otherwise.
         */
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: InputConnection?,
            spannable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // A missing text or connection, or a negative count, ends the call before any position
            // is read.
            if (spannable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }

            var selectionStart = Selection.getSelectionStart(spannable)
            var selectionEnd = Selection.getSelectionEnd(spannable)

            // A selection that is absent (-1) or spans text is left alone; only a collapsed cursor
            // is handled.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            if (inCodePoints) {
                // Counts are in code points, so surrogate pairs are never split
                val maxBackward = Math.max(beforeLength, 0)
                val maxForward = Math.max(afterLength, 0)

                // Example: in "a😀b" with the cursor at 3 and beforeLength 1, scanBackward steps
                // over the low and then the high surrogate and returns 1, so the pair is covered
                // whole. Either scan returns -1 on a broken pair, which ends the call.
                selectionStart = scanBackward(spannable, selectionStart, spannable.length, maxBackward)
                selectionEnd = scanForward(spannable, selectionEnd, maxForward)

                if (selectionStart == -1 || selectionEnd == -1) {
                    return false
                }
            } else {
                // In char mode the bounds are clamped to the text: cursor 2 with beforeLength 5
                // gives start 0, and the end never passes the length.
                selectionStart = Math.max(selectionStart - beforeLength, 0)
                selectionEnd = Math.min(selectionEnd + afterLength, spannable.length)
            }

            // Spans overlapping the range decide whether anything is deleted at all.
            val spans = spannable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                // Widen the deleted range to cover every emoji span it touches
                for (span in spans) {
                    val spanStart = spannable.getSpanStart(span)
                    val spanEnd = spannable.getSpanEnd(span)
                    selectionStart = Math.min(spanStart, selectionStart)
                    selectionEnd = Math.max(spanEnd, selectionEnd)
                }
                // The span bounds are clamped again, so a span reaching past the text cannot give
                // delete an out-of-range index.
                val start = Math.max(selectionStart, 0)
                val end = Math.min(selectionEnd, spannable.length)
                // The batch edit lets the input connection see the deletion as one change.
                inputConnection.beginBatchEdit()
                spannable.delete(start, end)
                inputConnection.endBatchEdit()
                return true
            }
            // With no emoji span in range nothing is deleted, and false reports that.
            return false
        }

        /**
         * Piecewise-linear lookup of [inputValue] in the curve, mirrored around zero
         */
        @JvmStatic
        fun interpolateCurve(inputValue: Float, inputValues: FloatArray, outputValues: FloatArray): Float {
            // The curve is evaluated on the magnitude and the sign is restored at the end, so an
            // input of -x gives the negative of the result for x.
            val absoluteValue = abs(inputValue)
            val sign = sign(inputValue)

            // inputValues must be sorted ascending for binarySearch, and outputValues needs an
            // entry for each key. An exact hit returns its index; a miss returns -(insertion
            // point) - 1.
            val index = inputValues.binarySearch(absoluteValue)
            var result: Float

            if (index < 0) {
                // -index - 2 is the index of the last key below the value. With keys [1, 2, 4],
                // the value 3 gives index -3 and segment 1, which lies between 2 and 4.
                val numSegments = -index - 2
                // Past the last key the curve goes on as a line through the origin and the last
                // point. Keys [1, 2, 4] with outputs [10, 20, 40] map 5 to 5 × 40 / 4 = 50. A last
                // key of 0 gives 0.
                if (numSegments >= inputValues.size - 1) {
                    val lastInput = inputValues[inputValues.size - 1]
                    val lastOutput = outputValues[inputValues.size - 1]
                    result = if (lastInput != 0.0f) {
                        absoluteValue * (lastOutput / lastInput)
                    } else {
                        0.0f
                    }
                } else {
                    val k0: Float; val k1: Float; val v0: Float; val v1: Float
                    // Below the first key the segment starts at (0, 0). With the keys above, 0.5
                    // lies between 0 and 1 and maps to 5.
                    if (numSegments == -1) {
                        k0 = 0.0f; v0 = 0.0f
                        k1 = inputValues[0]; v1 = outputValues[0]
                    } else {
                        k0 = inputValues[numSegments]
                        k1 = inputValues[numSegments + 1]
                        v0 = outputValues[numSegments]
                        v1 = outputValues[numSegments + 1]
                    }
                    val deltaK = k1 - k0
                    // Equal neighbouring keys would divide by zero, so the start value is used,
                    // and the clamp keeps the result inside the segment. For example, 3 between
                    // keys 2 and 4 gives fraction 0.5 and 20 + 0.5 × 20 = 30, so an input of -3
                    // returns -30.
                    val fraction = if (deltaK == 0.0f) 0.0f else (absoluteValue - k0) / deltaK
                    val clampedFraction = max(0.0f, min(1.0f, fraction))
                    val deltaV = v1 - v0
                    result = v0 + clampedFraction * deltaV
                }
            } else {
                // An exact key returns its output unchanged, before the sign is applied.
                result = outputValues[index]
            }
            return result * sign
        }

        /**
         * Each entry gets a new random UUID as its id, and null is passed as the final argument.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModelStoreProvider,
                id,
                null
            )
        }

        /**
         * Builds a typeface with the given weight and italic flag on a base family: the platform
         * default for a null name, otherwise the named family in its normal style.
         */
        @JvmStatic
        fun createTypeface(
            familyName: String?,
            fontWeight: FontWeight,
            fontStyle: FontStyle
        ): Typeface {
            // Normal weight and style with no family name return the shared default and create no
            // new typeface.
            if (fontStyle == FontStyle.Normal && fontWeight == FontWeight.Normal && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            // This Typeface.create overload, which takes a numeric weight and an italic flag,
            // exists from API 28. An empty but non-null name still goes through
            // Typeface.create(name, 0).
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                fontWeight.weight,
                fontStyle == FontStyle.Italic
            )
        }

        /**
         * Builds a fixed default configuration in which only the expiry depends on the clock.
         */
        @JvmStatic
        fun createCacheConfig(clock: Clock): CacheConfig {
            val sessionLimits = SessionLimits(8, 1)
            val featureFlags = FeatureFlags(true, false, false)
            // Default configuration stays valid for one hour
            val expiresAt = clock.currentTimeMillis() + 3600000
            // Example: a clock at 1,000 ms gives an expiry of 3,601,000 ms, and the other values
            // are the same on every call.
            return CacheConfig(expiresAt, sessionLimits, featureFlags, 10.0, 1.2, 60)
        }

        /**
         * Uses okio's toPath: with normalize true, "." and ".." segments are resolved, and with
         * false they are kept.
         */
        @JvmStatic
        fun parseJsonString(
            path: String,
            normalize: Boolean
        ): Path {
            return path.toPath(normalize)
        }

        /**
         * Moves from position maxCountForward over up to limit code points. Returns the new end,
         * the text length if the text ends first, or -1 for a bad start or a broken surrogate
         * pair.
         */
        private fun scanForward(editable: Editable, maxCountForward: Int, limit: Int): Int {
            var selectionEnd = maxCountForward
            var currentSurrogate = false
            val editableLength = editable.length

            // A start outside 0..length, or a negative count, gives -1 before any char is read.
            if (selectionEnd < 0 || editableLength < selectionEnd || limit < 0) {
                return -1
            }

            var currentLimit = limit
            while (currentLimit != 0) {
                if (selectionEnd >= editableLength) {
                    // An unfinished surrogate pair at the end is invalid
                    return if (currentSurrogate) -1 else editableLength
                }
                val charAtBoundary = editable[selectionEnd]

                // A pending high surrogate must be followed by its low half, and only then does
                // the pair count as one code point.
                if (currentSurrogate) {
                    if (!Character.isLowSurrogate(charAtBoundary)) {
                        return -1
                    }
                    selectionEnd++
                    currentLimit--
                    currentSurrogate = false
                } else if (!Character.isSurrogate(charAtBoundary)) {
                    selectionEnd++
                    currentLimit--
                } else if (Character.isLowSurrogate(charAtBoundary)) {
                    // A low surrogate with no high half before it is a broken pair.
                    return -1
                } else {
                    // A high surrogate is stepped over without using the count, which is taken
                    // when its low half is read.
                    currentSurrogate = true
                    selectionEnd++
                }
            }
            return selectionEnd
        }


        /**
         * Mirrors scanForward: walks back from maxCountBackward over charactersBefore code points.
         * Returns the new start, 0 if the text begins first, or -1. limit is the text length and
         * bounds the start.
         */
        private fun scanBackward(editable: Editable, maxCountBackward: Int, limit: Int, charactersBefore: Int): Int {
            var selectionStart = maxCountBackward
            var currentSurrogate = false

            // The start must lie within 0..limit, and the count must not be negative.
            if (selectionStart < 0 || limit < selectionStart || charactersBefore < 0) {
                return -1
            }
            var boundary = charactersBefore
            while (boundary != 0) {
                selectionStart--
                if (selectionStart < 0) {
                    // An unfinished surrogate pair at the start is invalid
                    return if (currentSurrogate) -1 else 0
                }
                val charAtBoundary = editable[selectionStart]

                // Walking backwards, the low half comes first, so a pending pair needs a high
                // surrogate here to count as one code point.
                if (currentSurrogate) {
                    if (!Character.isHighSurrogate(charAtBoundary)) {
                        return -1
                    }
                    boundary--
                    currentSurrogate = false
                } else if (!Character.isSurrogate(charAtBoundary)) {
                    boundary--
                } else if (Character.isHighSurrogate(charAtBoundary)) {
                    return -1
                } else {
                    // A low surrogate opens a pair without using the count; the high half read
                    // next completes it.
                    currentSurrogate = true
                }
            }
            return selectionStart
        }
    }

    @Synchronized
    fun getTokenManager(): TokenManager {
        if (TokenManager.instance == null) {
            val broadcastManager = LocalBroadcastManager.getInstance(Sdk.applicationContext())
            TokenManager.instance = TokenManager(broadcastManager, TokenCache(1))
        }
        return TokenManager.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    // Maps a rating of 7 to level 6, everything else to 3
    fun mapSmoothingLevel(notchRating: Int): Int {
        return when (notchRating) {
            7 -> 6
            else -> 3
        }
    }


    /**
     * Errors are passed to the app's Log.logd rather than thrown.
     */
    override fun logError(message: Any?) {
        Log.logd(message)
    }

    override fun onSampleStreamEvent(code: Int, payload: Serializable?) {

    }

    /**
     * Because isReady returns true and skipData skips nothing, a reader finds this stream ready
     * and already at its end, with no samples.
     */
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        // Always reports end of stream
        buffer.setFlags(4)
        return -4
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Valid indexes run from 0 to getCodecCount() - 1.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    /**
     * These eight MIME types are the ones that create() and getCueReplacementBehavior() accept, so
     * true here means those calls will not throw for this format. A null MIME type gives false,
     * because Objects.equals accepts null.
     */
    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return Objects.equals(mimeType, "text/x-ssa") ||
                Objects.equals(mimeType, "text/vtt") ||
                Objects.equals(mimeType, "application/x-mp4-vtt") ||
                Objects.equals(mimeType, "application/x-subrip") ||
                Objects.equals(mimeType, "application/x-quicktime-tx3g") ||
                Objects.equals(mimeType, "application/pgs") ||
                Objects.equals(mimeType, "application/dvbsubs") ||
                Objects.equals(mimeType, "application/ttml+xml")
    }

    override fun getRefreshTokenKey(): String {
        return "refresh_access_token"
    }

    /**
     * Every call returns the same Defaults.shared object.
     */
    override fun get(): Any? = Defaults.shared

    /**
     * Names sans-serif whatever generic family is passed, so the DEFAULT shortcut in
     * createTypeface never applies here, even for normal weight and style.
     */
    override fun createSansSerifTypeface(family: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        return createTypeface("sans-serif", fontWeight, fontStyle)
    }

    /**
     * A null family lets normal weight and style take the Typeface.DEFAULT shortcut.
     */
    override fun createDefaultTypeface(fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun isSecureDecoder(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    /**
     * Returns the same one-hour default that createCacheConfig builds from the clock, whatever the
     * JSON holds.
     */
    override fun createCacheConfigFromJson(clock: Clock, json: JSONObject): CacheConfig {
        return createCacheConfig(clock)
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    /**
     * Accepts the same eight MIME types as supportsFormat and splits them into two groups; any
     * other type, or a null one, throws.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        val mimeType = format.sampleMimeType
        return when (mimeType) {
            "application/x-mp4-vtt", "application/x-quicktime-tx3g", "application/pgs", "application/dvbsubs" -> 2
            "text/vtt", "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> 1
            else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }
    }

    override fun reset() {}

    /**
     * True only for the feature "secure-playback" together with "video/avc"; every other pairing
     * gives false.
     */
    override fun isSecurePlayback(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun maybeThrowError() {}

    /**
     * Maps each supported MIME type to a new parser. A null or unlisted type throws below, so
     * check supportsFormat first.
     */
    override fun create(format: Format): SubtitleParser {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            // The format's initialization data goes to the DVB, tx3g and SSA parsers, which take
            // it in their constructors.
            val initializationData = format.initializationData
            when (mimeType) {
                "application/dvbsubs" -> return DvbParser(initializationData)
                "application/pgs" -> return PgsParser()
                "application/x-mp4-vtt" -> return Mp4WebvttParser()
                "text/vtt" -> return WebvttParser()
                "application/x-quicktime-tx3g" -> return Tx3gParser(initializationData)
                "text/x-ssa" -> return SsaParser(initializationData)
                "application/x-subrip" -> return SubripParser()
                "application/ttml+xml" -> return TtmlParser()
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: $mimeType")
    }

    /**
     * Skips nothing, whatever position is asked for.
     */
    override fun skipData(positionUs: Long): Int {
        return 0
    }

    /**
     * Reads the local and remote versions of moduleId and chooses between them. Local 3 with
     * remote 5 selects 1; local 5 with remote 5 selects -1, so a tie keeps the local version; both
     * 0 selects 0.
     */
    override fun getAudioFocusState(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        val selection = ModuleSelection()
        selection.localVersion = versions.getLocalVersion(context, moduleId)
        val remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        selection.remoteVersion = remoteVersion
        val localVersion = selection.localVersion
        // 0: nothing available, -1: prefer the local version, 1: prefer the remote version
        if (localVersion == 0 && remoteVersion == 0) {
            selection.selection = 0
        } else if (localVersion >= remoteVersion) {
            selection.selection = -1
        } else {
            selection.selection = 1
        }
        return selection
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun getIgRefreshTokenKey(): String {
        return "ig_refresh_token"
    }

    override fun handle(scope: CoroutineScope, channel: StreamChannel): StreamChannel {
        throw NullPointerException()
    }
}
