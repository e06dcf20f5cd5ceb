/*
 * Serves as a single handler object whose behavior for every callback interface it implements is
 * chosen by the integer kind passed to its constructor. The apply method does most of the work: it
 * converts cue bundles to Cue objects and back, normalizes timestamps, loads transport contexts
 * from SQLite, or tests a cursor for rows. The other overrides pick an extractor set, a component
 * registrar, a scope reset or a settings flag from the same kind. No state is kept between calls
 * apart from kind, so each call depends only on its argument and kind.
 */
package app.text

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.BaseBundle
import android.os.Bundle
import android.os.SystemClock
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import audio.AudioExtractor
import backend.TransportContextFactory
import buffers.RingBuffer
import callbacks.FeatureCallback
import candidates.Candidate
import collect.UnitDefaults
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import components.ComponentFactory
import app.fensatix.FensaTix
import cue.ClickableSpanData
import cue.Cue
import cue.PlainSpan
import cue.SpanBundleCodec
import cue.StyleSpanData
import extractor.Extractor
import extractor.ExtractorFactory
import fragmented.FragmentTrack
import fragmented.FragmentedExtractor
import frames.FramePredicate
import functions.Predicate
import io.sentry.S_2
import io.sentry.V0_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.i1_2
import io.sentry.r0_2
import io.sentry.s0_2
import io.sentry.u0_2
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.Objects
import mapping.Mapper
import mediautil.BitmapCheck
import mediautil.TimeOffset
import monitor.MonitorCallback
import monitor.MonitorFeature
import packets.ChunkExtractor
import packets.FrameExtractor
import packets.PacketExtractor
import packets.SyncExtractor
import packets.TransportStreamExtractor
import paragraph.Paragraph
import paragraph.ParagraphDefaults
import paragraph.ParagraphProvider
import priority.PriorityMapper
import providers.ValueSource
import registry.ComponentContainer
import reports.EnabledListener
import reports.FeatureManager
import reports.ObserverRegistry
import reports.ReportType
import requests.RequestFactory
import sdk.SdkSettings
import sdk.SdkState
import selection.MatchRule
import stream.StreamExtractor
import tasks.FailureListener
import timing.ExtractorDefaults
import timing.TimestampHolder
import transport.TransportContextBuilder

/**
 * One instance serves one role, fixed by kind at construction, and methods unrelated to that role
 * fall through to their else branches. For example, kind 7 makes apply decode bundles, while
 * createExtractors on the same instance would return the audio extractor.
 */
class TaskHandler(val kind: Int) : SearchAuthorsResult, Mapper, MatchRule, ValueSource, ExtractorFactory, ParagraphProvider, FailureListener, ComponentFactory, FramePredicate, s0_2, S_2, io.sentry.transport.f_2, u0_2, EnabledListener {
    /**
     * Dispatches on kind and casts the argument to the type that branch expects, so passing the
     * wrong type throws ClassCastException instead of returning null.
     */
    override fun apply(o: Any?): Any?
  {
    when (kind) {
      3 -> {
                return o as FragmentTrack
      }
      7 -> {
                // Rebuilds a Cue from a bundle written by the kind 8 branch, so the keys and span
                // type codes here have to stay in step with that branch.
                val cueBundle = (o as Bundle)
                var text: CharSequence? = cueBundle.getCharSequence(Cue.KEY_TEXT)
                if (text != null) {
                    val spanBundles: ArrayList<Bundle>? = cueBundle.getParcelableArrayList(Cue.KEY_SPANS)
                    if (spanBundles != null) {
                        val spannable: SpannableString = SpannableString.valueOf(text)
                        text = spannable
                        // Each span bundle carries a type code: 1 restores a ClickableSpanData, 2
                        // a StyleSpanData and 3 a PlainSpan, using the same codes kind 8 writes.
                        // Any other code, including the -1 default for a missing type, is skipped,
                        // so that span is dropped without an error.
                        for (spanBundle in spanBundles) {
                            val start = spanBundle.getInt(SpanBundleCodec.KEY_START)
                            val end = spanBundle.getInt(SpanBundleCodec.KEY_END)
                            val flags = spanBundle.getInt(SpanBundleCodec.KEY_FLAGS)
                            val type = spanBundle.getInt(SpanBundleCodec.KEY_TYPE, -1)
                            val params: BaseBundle? = spanBundle.getBundle(SpanBundleCodec.KEY_PARAMS)
                            when (type) {
                                1 -> {
                                    // requireNonNull makes a clickable span with no stored text
                                    // fail at once rather than produce a span with null text.
                                    val clickableSpanData = ClickableSpanData(Objects.requireNonNull<String>(
                                        params!!.getString(ClickableSpanData.KEY_TEXT)), params.getInt(ClickableSpanData.KEY_POSITION))
                                    spannable.setSpan(clickableSpanData, start, end, flags)
                                }
                                2 -> {
                                    val styleSpanData: StyleSpanData = StyleSpanData(params!!.getInt(StyleSpanData.KEY_MARK_SHAPE),
                                        params.getInt(StyleSpanData.KEY_MARK_FILL),
                                        params.getInt(StyleSpanData.KEY_POSITION))
                                    spannable.setSpan(styleSpanData, start, end, flags)
                                }
                                3 -> {
                                    val plainSpan: PlainSpan = PlainSpan()
                                    spannable.setSpan(plainSpan, start, end, flags)
                                }
                            }
                        }
                    }
                }
                else {
                    text = null
                }
                // Both alignments may be absent, and then they come back as null.
                val textAlignment: Layout.Alignment? = cueBundle.getSerializable(Cue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment: Layout.Alignment? = cueBundle.getSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                var bitmap: Bitmap? = cueBundle.getParcelable(Cue.KEY_BITMAP_PARCELABLE)
                // A parcelable bitmap takes priority, and the compressed byte form is only decoded
                // when no parcelable is present. The kind 8 branch writes only bytes, so a round
                // trip through that branch always uses the decoding path.
                if (bitmap == null) {
                    val bitmapBytes: ByteArray? = cueBundle.getByteArray(Cue.KEY_BITMAP_BYTES)
                    if (bitmapBytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
                    }
                    else {
                        bitmap = null
                    }
                }
                // A line value is only used together with its type
                var line: Float = -3.4028235E38f
                var lineType: Int = Integer.MIN_VALUE
                if (cueBundle.containsKey(Cue.KEY_LINE)) {
                    if (cueBundle.containsKey(Cue.KEY_LINE_TYPE)) {
                        line = cueBundle.getFloat(Cue.KEY_LINE)
                        lineType = cueBundle.getInt(Cue.KEY_LINE_TYPE)
                    }
                }
                // Fields missing from the bundle keep these defaults, so a partially filled bundle
                // still produces a Cue.
                var lineAnchor: Int = Integer.MIN_VALUE
                var position: Float = -3.4028235E38f
                var positionAnchor: Int = Integer.MIN_VALUE
                var textSize: Float = -3.4028235E38f
                var textSizeType: Int = Integer.MIN_VALUE
                var size: Float = -3.4028235E38f
                var bitmapHeight: Float = -3.4028235E38f
                var windowColor: Int = -16777216
                var hasWindowColor: Boolean = true
                var verticalType: Int = Integer.MIN_VALUE
                var shearDegrees: Float = 0.0f
                if (cueBundle.containsKey(Cue.KEY_LINE_ANCHOR)) {
                    lineAnchor = cueBundle.getInt(Cue.KEY_LINE_ANCHOR)
                }
                if (cueBundle.containsKey(Cue.KEY_POSITION)) {
                    position = cueBundle.getFloat(Cue.KEY_POSITION)
                }
                if (cueBundle.containsKey(Cue.KEY_POSITION_ANCHOR)) {
                    positionAnchor = cueBundle.getInt(Cue.KEY_POSITION_ANCHOR)
                }
                // A text size is only used together with its type
                if (cueBundle.containsKey(Cue.KEY_TEXT_SIZE)) {
                    if (cueBundle.containsKey(Cue.KEY_TEXT_SIZE_TYPE)) {
                        textSize = cueBundle.getFloat(Cue.KEY_TEXT_SIZE)
                        textSizeType = cueBundle.getInt(Cue.KEY_TEXT_SIZE_TYPE)
                    }
                }
                if (cueBundle.containsKey(Cue.KEY_SIZE)) {
                    size = cueBundle.getFloat(Cue.KEY_SIZE)
                }
                if (cueBundle.containsKey(Cue.KEY_BITMAP_HEIGHT)) {
                    bitmapHeight = cueBundle.getFloat(Cue.KEY_BITMAP_HEIGHT)
                }
                if (cueBundle.containsKey(Cue.KEY_WINDOW_COLOR)) {
                    windowColor = cueBundle.getInt(Cue.KEY_WINDOW_COLOR)
                } else {
                    hasWindowColor = false
                }
                // The window color counts as set only when a color is present as well
                val windowColorSet: Boolean = if (!cueBundle.getBoolean(Cue.KEY_WINDOW_COLOR_SET, false)) false else hasWindowColor
                if (cueBundle.containsKey(Cue.KEY_VERTICAL_TYPE)) {
                    verticalType = cueBundle.getInt(Cue.KEY_VERTICAL_TYPE)
                }
                if (cueBundle.containsKey(Cue.KEY_SHEAR_DEGREES)) {
                    shearDegrees = cueBundle.getFloat(Cue.KEY_SHEAR_DEGREES)
                }
                // The text size type comes before the text size in this argument list, which is
                // the reverse of the order in which they were read.
                return Cue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees)
      }
      8 -> {
                // Turns a Cue into a bundle that the kind 7 branch can read back.
                val cue: Cue = (o as Cue)
                val bundle: Bundle = Bundle()
                val text = cue.text
                if (text != null) {
                    bundle.putCharSequence(Cue.KEY_TEXT, text)
                    // Spans are only gathered from Spanned text; a plain CharSequence is stored as
                    // text without span data.
                    if (text is Spanned) {
                        val spanned: Spanned = text
                        val spanBundles: ArrayList<Bundle> = ArrayList<Bundle>()
                        // Spans are written grouped by class, with clickable spans first, then
                        // style spans, then plain spans, using codes 1, 2 and 3 that the kind 7
                        // branch maps back to classes.
                        for (clickableSpan in spanned.getSpans(0, spanned.length, ClickableSpanData::class.java)) {
                            val params: Bundle = Bundle()
                            params.putString(ClickableSpanData.KEY_TEXT, clickableSpan.text)
                            params.putInt(ClickableSpanData.KEY_POSITION, clickableSpan.position)
                            val spanBundle: Bundle = SpanBundleCodec.spanToBundle(spanned, clickableSpan, 1, params)
                            spanBundles.add(spanBundle)
                        }
                        for (styleSpan in spanned.getSpans(0, spanned.length, StyleSpanData::class.java)) {
                            val params: Bundle = Bundle()
                            params.putInt(StyleSpanData.KEY_MARK_SHAPE, styleSpan.markShape)
                            params.putInt(StyleSpanData.KEY_MARK_FILL, styleSpan.markFill)
                            params.putInt(StyleSpanData.KEY_POSITION, styleSpan.position)
                            val spanBundle: Bundle = SpanBundleCodec.spanToBundle(spanned, styleSpan, 2, params)
                            spanBundles.add(spanBundle)
                        }
                        for (plainSpan in spanned.getSpans(0, spanned.length, PlainSpan::class.java)) {
                            val spanBundle: Bundle = SpanBundleCodec.spanToBundle(spanned, plainSpan, 3, null)
                            spanBundles.add(spanBundle)
                        }
                        // The span list is left out when no spans were found, and kind 7 reads a
                        // missing list as no spans.
                        if (!spanBundles.isEmpty()) {
                            bundle.putParcelableArrayList(Cue.KEY_SPANS, spanBundles)
                        }
                    }
                }
                // Every positional field is written even when it still holds a default, so
                // containsKey is true for all of them when kind 7 reads the bundle back.
                bundle.putSerializable(Cue.KEY_TEXT_ALIGNMENT, cue.textAlignment)
                bundle.putSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
                bundle.putFloat(Cue.KEY_LINE, cue.line)
                bundle.putInt(Cue.KEY_LINE_TYPE, cue.lineType)
                bundle.putInt(Cue.KEY_LINE_ANCHOR, cue.lineAnchor)
                bundle.putFloat(Cue.KEY_POSITION, cue.position)
                bundle.putInt(Cue.KEY_POSITION_ANCHOR, cue.positionAnchor)
                bundle.putInt(Cue.KEY_TEXT_SIZE_TYPE, cue.textSizeType)
                bundle.putFloat(Cue.KEY_TEXT_SIZE, cue.textSize)
                bundle.putFloat(Cue.KEY_SIZE, cue.size)
                bundle.putFloat(Cue.KEY_BITMAP_HEIGHT, cue.bitmapHeight)
                bundle.putBoolean(Cue.KEY_WINDOW_COLOR_SET, cue.windowColorSet)
                bundle.putInt(Cue.KEY_WINDOW_COLOR, cue.windowColor)
                bundle.putInt(Cue.KEY_VERTICAL_TYPE, cue.verticalType)
                bundle.putFloat(Cue.KEY_SHEAR_DEGREES, cue.shearDegrees)
                val bitmap = cue.bitmap
                if (bitmap != null) {
                    val stream: ByteArrayOutputStream = ByteArrayOutputStream()
                    // The bitmap is stored as PNG bytes, not as a parcelable. PNG is lossless, so
                    // the quality argument of 0 has no effect on the output.
                    val compressed: Boolean = bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
                    BitmapCheck.verify(compressed)
                    bundle.putByteArray(Cue.KEY_BITMAP_BYTES, stream.toByteArray())
                }
                return bundle
      }
      9 -> {
                // Any other value, including negative ones, is returned unchanged.
                val timestamp = (o as TimestampHolder).timestamp
                // An unset timestamp maps to 0
                if (timestamp == -9223372036854775807L) {
                    return 0L
                }
                return timestamp
      }
      11 -> {
                // The join with events together with DISTINCT gives each transport context at most
                // once, and only when at least one event refers to it. A context with no events is
                // not returned.
                val cursor: Cursor = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String?>())
                try {
                    val contexts: ArrayList<Any> = ArrayList<Any>()
                    while (cursor.moveToNext()) {
                        val contextBuilder: TransportContextBuilder = TransportContextFactory.newBuilder()
                        // Columns are read by index: 1 is the backend name, 2 the priority and 3
                        // the extras, while _id at index 0 is selected but not read.
                        contextBuilder.setBackendName(cursor.getString(1))
                        contextBuilder.priority = PriorityMapper.fromValue(cursor.getInt(2))
                        val s: kotlin.String? = cursor.getString(3)
                        var extras: ByteArray?
                        if (s == null) {
                            extras = null
                        }
                        else {
                            extras = Base64.decode(s, 0)
                        }
                        contextBuilder.extras = extras
                        contexts.add(contextBuilder.build())
                    }
                    return contexts
                }
                finally {
                    cursor.close()
                }
            }
      else -> {
             // True only when the cursor has at least one row; an empty result gives false.
             return (o as Cursor).count > 0
        }
    }
    }
    /**
     * The order of the arguments matters: only the second candidate's accepts check is used,
     * applied to the first candidate's key, so swapping them can change the result.
     */
    override fun matches(first: Candidate, second: Candidate): Boolean {
        return second.accepts(first.key())
    }

    // Matches the COMM and MLLT frame ids; for major version 2 the last character is not checked
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // The ids are character codes. For example, with majorVersion 2 the codes for C, O and M
        // followed by any fourth code give true, while majorVersion 3 also needs the fourth code
        // to be M.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
    }

    override fun createParagraph(text: TextContent): Paragraph {
        // Each call builds a new Paragraph with the shared default settings.
        return Paragraph(text, ParagraphDefaults.DEFAULT)
    }

    override fun create(container: ComponentContainer): Any {
        // Only kind 10 uses the installations registrar; every other kind goes to the performance
        // registrar.
        when (kind) {
            10 -> {
                return FirebaseInstallationsRegistrar.a(container)
            }
        }
        return FirebasePerfRegistrar.a(container)
    }

    override fun onFailure(e: Exception) {

    }

    /**
     * Each call returns a new array holding one new extractor chosen by kind, so callers do not
     * share extractor state between calls.
     */
    override fun createExtractors(): Array<Extractor> {
        val factory: Predicate = ExtractorDefaults.factory
        when (kind) {
            4 -> {
                val fragmentedExtractor: FragmentedExtractor = FragmentedExtractor(16, factory)
                return arrayOf<Extractor>(fragmentedExtractor)
            }
            6 -> {
                val streamExtractor: StreamExtractor = StreamExtractor()
                return arrayOf<Extractor>(streamExtractor)
            }
            14 -> {
                val packetExtractor: PacketExtractor = PacketExtractor()

                return arrayOf<Extractor>(packetExtractor)
            }
            15 -> {
                val chunkExtractor = ChunkExtractor()

                return arrayOf<Extractor>(chunkExtractor)
            }
            16 -> {
                val frameExtractor = FrameExtractor()

                return arrayOf<Extractor>(frameExtractor)
            }
            17 -> {
                val syncExtractor = SyncExtractor()

                return arrayOf<Extractor>(syncExtractor)
            }
            18 -> {
                // The transport stream extractor gets a zero time offset and a request factory
                // built from the empty defaults.
                val timeOffset: TimeOffset = TimeOffset(0L)
                val requestFactory: RequestFactory = RequestFactory(UnitDefaults.empty)
                val transportStreamExtractor: TransportStreamExtractor = TransportStreamExtractor(1, factory, timeOffset, requestFactory)
                return arrayOf<Extractor>(transportStreamExtractor)
            }
            else -> {
                val audioExtractor = AudioExtractor()
                return arrayOf<Extractor>(audioExtractor)
            }
        }
    }

    override fun h(v0: V0_2) {
        val options: SentryAndroidOptions = v0 as SentryAndroidOptions
    }

    override fun i(r0: r0_2) {

        // Kind 21 empties the scope; every other kind only swaps in a new ring buffer of capacity
        // 10.
        when (kind) {
            21 -> {
                r0.a = null
                r0.d = null
                r0.e = null
                r0.f.clear()
                val scopeData: i1_2 = r0.g
                // The scope data is cleared before the observers run, so each observer is handed
                // the already emptied object.
                scopeData.clear()
                for (observer in r0.k.getScopeObservers()) {
                    observer.c(scopeData)
                }
                r0.h.clear()
                r0.i.clear()
                r0.j.clear()
                r0.a()
                r0.q.clear()
            }
            else -> {
                // The new buffer is assigned while holding the lock on r0.o, so code that
                // synchronizes on that same object never sees the swap half done.
                synchronized(r0.o) {
                    r0.r = RingBuffer(10)
                }
            }
        }



    }

    override fun j(): Long {
        // Uptime is measured from boot and does not go backwards, so it suits intervals but not
        // wall-clock times.
        return SystemClock.uptimeMillis()
    }

    override fun get(): Any? {

        return null
    }

    override fun onResult(enabled: Boolean) {

        // These branches only switch features on. A false result never resets a flag or removes a
        // callback that was already added.
        when (kind) {
            26 -> {
                // The three report checks run only when the SDK is already initialized, each with
                // its own callback code.
                if (enabled && SdkState.isInitialized()) {
                    val report = ReportType.CrashReport
                    val crashCallback: FeatureCallback = FeatureCallback(8)
                    FeatureManager.checkFeature(crashCallback, report)
                    val errorReport = ReportType.ErrorReport
                    val errorCallback: FeatureCallback = FeatureCallback(9)
                    FeatureManager.checkFeature(errorCallback, errorReport)
                    val anrReport = ReportType.AnrReport
                    val anrCallback: FeatureCallback = FeatureCallback(10)
                    FeatureManager.checkFeature(anrCallback, anrReport)
                }
            }
            27 -> {
                // This step is skipped once FensaTix reports MonitorFeature as crashed.
                // Failures go to reportCrash rather than propagating.
                if (enabled && !FensaTix.isCrashed(MonitorFeature::class.java)) {
                    try {
                        val callback = MonitorCallback()
                        ObserverRegistry.callbacks.add(callback)
                        // The refresh comes after the add so that the new callback is part of the
                        // refreshed set.
                        ObserverRegistry.refresh()
                    } catch (t: Throwable) {
                        FensaTix.reportCrash(MonitorFeature::class.java, t)
                    }
                }
            }
            28 -> {
                if (enabled) {
                    SdkSettings.trackingEnabled = true
                }
            }
            else -> {
                if (enabled) {
                    SdkSettings.loggingEnabled = true
                }
            }
        }



    }
}
