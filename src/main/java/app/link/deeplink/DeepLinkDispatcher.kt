/*
 * Implements several callback interfaces in one class, whose result depends on the captured target
 * and, in invoke, on the integer mode. Each interface method casts target to the one type it
 * needs, so an instance can only be used through the interface that matches the value it was built
 * with. A value of any other type throws ClassCastException. invoke either passes target to a
 * PlayerListener or writes it into MetricsCollector fields. The three constructors only assign
 * mode and target.
 */
package app.link.deeplink

import android.net.Uri
import android.util.Log

import app.link.parse.RawLink

import app.telemetry.MediaFormat
import app.telemetry.PlaybackError
import app.telemetry.PlaybackSettings
import app.telemetry.PlayerListener
import app.telemetry.PlayerMetadata
import app.telemetry.TrackGroup
import app.telemetry.TrackSet

import applinks.AnnotationValueVisitor
import applinks.AppLinkHandler

import codec.CodecInfo
import codec.CodecScorer
import codec.CodecUtil

import collect.UiAction
import collect.UnitDefaults

import com.google.android.gms.tasks.Task

import config.ConfigValue

import deeplink.event.ParsedDeepLink

import instrument.InstrumentSerializer

import java.io.IOException

import kotlin.text.Charsets

import listeners.ListenerEvent

import app.login.logging.WebViewLogger

import media.ColorSpaceBridge
import media.LoadInfo

import metrics.EventTime
import metrics.MetricsCollector

import player.DecoderStats
import player.PlayerCore

import records.Record

import sessions.SessionEvent
import sessions.SessionEvents

import storage.RecordStore

import tasks.IntCompare
import tasks.TaskContinuation

import text.CueSet

import trackselection.SelectorParameters
import trackselection.TrackCandidate
import trackselection.TrackInfoFactory

import transport.EventTransformer

/**
 * Shared callback implementation; [target] is the captured value and [mode] selects
 * which action [invoke] performs.
 */
class DeepLinkDispatcher : AppLinkHandler, InstrumentSerializer, ListenerEvent, CodecScorer, EventTransformer, TaskContinuation, TrackInfoFactory {
    /**
     * Read only by invoke to pick a branch; the other interface methods ignore it.
     */
    val mode: Int
    val target: Any?

    constructor(mode: Int, target: Any?) {
        this.mode = mode
        this.target = target
    }

    override fun buildTask(client: Any?): Task<*> {
        // Returns a task that is already completed and holds target, so target must be a
        // ConfigValue.
        return IntCompare.completed(target as ConfigValue)
    }

    override fun matches(request: Any?): Int {
        val codec = request as CodecInfo
        val source = target as MediaFormat
        // A codec is rejected before supports is checked when its mimeType matches neither the
        // source's mimeType nor CodecUtil.alternativeMimeType(source).
        if (codec.mimeType != source.mimeType && codec.mimeType != CodecUtil.alternativeMimeType(source)) {
            return 0
        }
        // Returns 1 for a supported codec and 0 for any other.
        return if (codec.supports(source, false)) 1 else 0
    }

    override fun apply(input: Any?): ByteArray {
        // Encodes the session event to text, logs that text at debug level and returns its UTF-8
        // bytes.
        val event = SessionEvents.SESSION_EVENT_ENCODER.encode(input as SessionEvent)
        return event.toByteArray(Charsets.UTF_8).also {
            Log.d("EventGDTLogger", "Session Event: $event")
        }
    }

    override fun create(rendererIndex: Int, group: TrackGroup, support: IntArray): UnitDefaults {
        val builder = UiAction.builder()
        // Adds one candidate per track, and support is read at the same index, so it needs at
        // least group.length entries or indexing throws.
        for (trackIndex in 0 until group.length) {
            val formatSupport = support[trackIndex]
            val parameters = target as SelectorParameters
            builder.add(TrackCandidate(rendererIndex, group, trackIndex, parameters, formatSupport))
        }
        return builder.build()
    }

    override fun invoke(sampler: Any?) {
        // Modes 2 to 6 notify a PlayerListener, and 8 and 9 update a MetricsCollector. Any other
        // value takes the else branch, including 10 from the LoadInfo constructor.
        when (mode) {
            2 -> (sampler as PlayerListener).onPlaybackSettingsChanged(target as PlaybackSettings)
            3 -> (sampler as PlayerListener).onTracksChanged(target as TrackSet)
            4 -> (sampler as PlayerListener).onCues(target as CueSet)
            // Unlike mode 2, the settings are read from the PlayerCore's playbackInfo when invoke
            // runs, not when the instance was built.
            5 -> (sampler as PlayerListener).onPlaybackSettingsChanged((target as PlayerCore).playbackInfo.playbackSettings)
            6 -> (sampler as PlayerListener).onMetadataChanged(target as PlayerMetadata)
            8 -> (sampler as MetricsCollector).pendingError = target as PlaybackError
            9 -> {
                val collector = sampler as MetricsCollector
                val counters = target as DecoderStats
                // Adds to the collector's totals instead of replacing them, so each call
                // accumulates. Example: 3 dropped, then 2 dropped, gives 5.
                collector.droppedFrames += counters.droppedBuffers
                collector.playedFrames += counters.renderedBuffers
            }
            else -> (sampler as MetricsCollector).ioErrorType = (target as ColorSpaceBridge).dataType
        }
    }

    override fun onComplete(success: Boolean) {
        val payload = target as String
        // A failed completion leaves the store untouched.
        if (success) {
            try {
                val record = Record(payload)
                // A record is saved only if both name and value are non-null; a parse or save
                // exception is swallowed.
                if (record.name != null && record.value != null) {
                    RecordStore.save(record.key, record.toString())
                }
            } catch (e: Exception) {
                // A payload that cannot be read is ignored.
            }
        }
    }

    constructor(eventTime: EventTime, target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    constructor(
        eventTime: EventTime,
        loadInfo: LoadInfo,
        mediaLoadData: ColorSpaceBridge,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Mode 10 has no branch of its own, so invoke copies mediaLoadData's dataType into
        // ioErrorType through the else branch.
        mode = 10
        target = mediaLoadData
    }
}
