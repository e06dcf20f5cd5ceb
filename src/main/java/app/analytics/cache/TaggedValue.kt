/*
 * An abstract holder whose integer type tag decides what the single value field carries: a player
 * state, log level, annotations, containing scope, window holder or mutable list. Each method
 * casts value to the shape it needs, and the playback methods also cast this to ExoPlayerImpl, so
 * calling a method on an instance built for another tag fails with ClassCastException. Playback
 * helpers read the current timeline and window and send every move through the abstract seekTo,
 * falling back to stopInternal when there is nowhere to go. Annotation callbacks gather strings or
 * constants and hand them to the abstract addStrings and addAnnotationValue. Log calls pass the
 * stored level check before reaching the abstract writeLog.
 */
package app.analytics.cache

import android.content.Context
import app.annotations.AnnotationArgumentVisitor
import app.annotations.AnnotationVisitor
import app.arrays.ArrayVisitor
import app.checks.Preconditions
import app.collectors.AnalyticsCollector
import app.constants.ConstantValue
import app.constants.ConstantValueBase
import app.constants.EnumConstantValue
import app.constants.StringConstantValue
import app.descriptors.AnnotatedOwner
import app.descriptors.Annotations
import app.drm.DrmSessionHolder
import app.elements.ElementHolder
import app.items.AnnotationElement
import app.logging.LogLevel
import app.media.MediaUtil
import app.names.ArgumentName
import app.names.ClassIdentifier
import app.params.PlayerParameters
import app.player.ExoPlayerImpl
import app.scopes.ContainingScope
import app.source.SourceElement
import app.state.StateFactory
import app.tasks.ModuleDescriptorImpl
import app.telemetry.MediaItemHolder
import app.telemetry.WindowHolder
import app.visitors.AnnotationValueVisitor
import java.util.Arrays
import session.ValueWrapper

/**
 * The type tag is fixed at construction and the value is never reassigned, so one instance serves
 * only the methods that cast value to the shape its tag produced.
 */
abstract class TaggedValue constructor(
    @JvmField val type: Int,
    @JvmField val value: Any?
) : ValueSink, AnnotationArgumentVisitor, AnnotationVisitor, ElementHolder,
    MediaItemHolder, ValueWrapper, AnnotatedOwner {

    // Five secondary constructors delegate to the primary
    constructor(playerState: PlayerState?) : this(0, playerState.also { Preconditions.checkNotNull(it) })

    /**
     * Tag 7; the given level becomes the threshold that isLoggable compares against.
     */
    constructor(level: LogLevel) : this(7, level)

    /**
     * Tag 10; a null argument throws IllegalArgumentException naming parameter 'annotations'
     * before the primary constructor runs.
     */
    constructor(annotations: Annotations?) : this(10, annotations ?: throwNullAnnotationsError(0))

    /**
     * Tag 6; a null argument throws IllegalArgumentException naming parameter 'receiverType'.
     */
    constructor(receiverType: ContainingScope?) : this(6, receiverType ?: throwNullArgumentError(0))

    /**
     * Builds a default value from the tag alone. Any tag other than 5, 8 or 11 gets an empty
     * mutable list, which is the shape that addStringElement, getElements, isEmptyArray and
     * toString cast to.
     */
    constructor(type: Int) : this(
        type,
        when (type) {
            5 -> kotlin.collections.t_2()
            // Tag 8 gets the scratch WindowHolder that the timeline window queries fill in.
            8 -> WindowHolder()
            11 -> StateFactory.create(false)
            else -> mutableListOf<Any>()
        }
    )

    abstract fun getDefaultValue(): Any?
    fun getDurationUs(): Long {
        // Casting this means only an ExoPlayerImpl subclass may call this; any other subclass
        // throws ClassCastException.
        val simpleExoPlayer = this as ExoPlayerImpl
        val currentTimeline = simpleExoPlayer.getCurrentTimeline()
        if (currentTimeline.isEmpty()) {
            // An empty timeline yields this sentinel, which seekRelative checks for and then skips
            // clamping.
            return -9223372036854775807L
        } else {
            // value is handed to getWindow as the object to fill, so this needs a tag-8 instance.
            val mediaItemHolder = this.value as WindowHolder
            // The window's durationUs goes through MediaUtil.usToMs before being returned, and
            // seekRelative compares the result with the player's current position plus an offset.
            return MediaUtil.usToMs(
                currentTimeline.getWindow(
                    simpleExoPlayer.getCurrentWindowIndex(),
                    mediaItemHolder,
                    0L
                ).durationUs
            )
        }
    }

    /**
     * Returns false for an empty timeline; otherwise it reads the flag from the current window,
     * filled into the tag-8 holder.
     */
    fun isCurrentWindowDynamic(): Boolean {
        val simpleExoPlayer = this as ExoPlayerImpl
        val currentTimeline = simpleExoPlayer.getCurrentTimeline()
        if (!currentTimeline.isEmpty()) {
            val mediaItemHolder = this.value as WindowHolder
            return currentTimeline.getWindow(
                simpleExoPlayer.getCurrentWindowIndex(),
                mediaItemHolder,
                0L
            ).isDynamic
        }
        return false
    }

    /**
     * Same lookup as isCurrentWindowDynamic, reading isLive instead.
     */
    fun isCurrentWindowLive(): Boolean {
        val simpleExoPlayer = this as ExoPlayerImpl
        val currentTimeline = simpleExoPlayer.getCurrentTimeline()
        if (!currentTimeline.isEmpty()) {
            val mediaItemHolder = this.value as WindowHolder
            return currentTimeline.getWindow(
                simpleExoPlayer.getCurrentWindowIndex(),
                mediaItemHolder,
                0L
            ).isLive
        }
        return false
    }

    /**
     * Same lookup again, reading isSeekable(); seekToPreviousWindow uses it together with
     * isCurrentWindowLive.
     */
    fun isCurrentWindowSeekable(): Boolean {
        val simpleExoPlayer = this as ExoPlayerImpl
        val currentTimeline = simpleExoPlayer.getCurrentTimeline()
        if (!currentTimeline.isEmpty()) {
            val mediaItemHolder = this.value as WindowHolder
            return currentTimeline.getWindow(
                simpleExoPlayer.getCurrentWindowIndex(),
                mediaItemHolder,
                0L
            ).isSeekable()
        }
        return false
    }

    /**
     * Checks the application thread before reading the renderer flag; index is passed straight to
     * the flag values with no range check here.
     */
    fun isRendererEnabled(index: Int): Boolean {
        val simpleExoPlayer = this as ExoPlayerImpl
        simpleExoPlayer.verifyApplicationThread()
        return simpleExoPlayer.rendererState.flags.values.get(index)
    }

    abstract fun setParameters(parameters: PlayerParameters)

    /**
     * Performs only the application-thread check and changes no state; the navigation methods call
     * it when no seek applies.
     */
    fun stopInternal() {
        this as ExoPlayerImpl
        this.verifyApplicationThread()
    }

    /**
     * Returning null means nested annotation arguments get no visitor.
     */
    override fun visitAnnotation(classId: ClassIdentifier?): AnnotationArgumentVisitor? {
        return null
    }

    override fun visitArrayElement(constantValue: ConstantValue?) {
    }

    override fun visitNestedAnnotation(classId: ClassIdentifier?, name: ArgumentName?) {
        // Empty stub
    }

    /**
     * Non-String elements are dropped without error; strings build up in the list held by value.
     */
    override fun addStringElement(element: Any?) {
        if (element is String) {
            val list = this.value as MutableList<String>
            list.add(element)
        }
    }

    /**
     * Passes every string gathered so far to addStrings in insertion order. The list is not
     * cleared, so a second flush sends the same strings again.
     */
    override fun flushStringArray() {
        val list = this.value as MutableList<String>
        addStrings(*list.toTypedArray())
    }

    abstract fun addStrings(vararg values: String)

    /**
     * Exposes the live backing list, not a copy, so callers see and cause later changes.
     */
    override fun getElements(): MutableList<*> {
        return this.value as MutableList<*>
    }

    /**
     * Every constant is wrapped in a StringConstantValue before being stored under its argument
     * name.
     */
    override fun visitConstant(name: ArgumentName?, constantValue: ConstantValue) {
        addAnnotationValue(name, StringConstantValue(constantValue))
    }

    /**
     * value must be a ModuleDescriptorImpl here, which builds the constant from the name and raw
     * primitive.
     */
    override fun visitPrimitive(name: ArgumentName?, primitive: Any?) {
        addAnnotationValue(
            name,
            ModuleDescriptorImpl.createConstantValue(this.value as ModuleDescriptorImpl, name, primitive)
        )
    }

    override fun visitAnnotationValue(
        classId: ClassIdentifier,
        name: ArgumentName?
    ): AnnotationArgumentVisitor {
        // A fresh list for each call receives the nested annotation's arguments as they are
        // visited.
        val elements = mutableListOf<Any?>()
        val classDescriptor = (this.value as ModuleDescriptorImpl).loadAnnotation(
            classId,
            SourceElement.NO_SOURCE,
            elements
        )
        // The !! throws NullPointerException when loadAnnotation returns null; the returned
        // visitor gets this as its parent, along with the name and the elements list.
        return AnnotationValueVisitor(classDescriptor!!, this, name, elements)
    }

    override fun isEmptyArray(): Boolean {
        val elements = this.value as List<*>
        // Counts as empty when there are no elements, or exactly one element that is itself empty.
        // For example, [] and [emptyElement] both give true, while two empty elements give false.
        // Every element must be an AnnotationElement or the cast fails.
        return elements.isEmpty() || (elements.size == 1 && (elements[0] as AnnotationElement).isEmpty())
    }

    override fun visitArray(name: ArgumentName?): AnnotationVisitor {
        // The array visitor gets this as its sink, so finished arrays return through this object's
        // callbacks.
        return ArrayVisitor(this.value as ModuleDescriptorImpl, name, this)
    }

    override fun visitEnumEntry(
        name: ArgumentName?,
        enumClassId: ClassIdentifier,
        enumEntryName: ArgumentName
    ) {
        // Enum arguments are stored as an EnumConstantValue holding the enum class and entry name.
        addAnnotationValue(name, EnumConstantValue(enumClassId, enumEntryName))
    }

    abstract fun addAnnotationValue(name: ArgumentName?, constantValue: ConstantValueBase)

    override fun getContext(): Context {
        val playerState = this.value as PlayerState
        return playerState.context
    }

    fun isLoggable(lvl: LogLevel): Boolean {
        // A message passes when the stored threshold compares at or below its level; with both at
        // DEBUG, compareTo returns 0 and the message is logged.
        return (this.value as LogLevel).compareTo(lvl) <= 0
    }

    fun logDebug(msg: String) {
        logIfEnabled(LogLevel.DEBUG, msg)
    }

    /**
     * writeLog is reached only after the threshold check, so subclasses receive filtered messages
     * only.
     */
    fun logIfEnabled(lvl: LogLevel, msg: String) {
        if (isLoggable(lvl)) {
            writeLog(lvl, msg)
        }
    }

    abstract fun writeLog(level: LogLevel, message: String)

    abstract fun seekTo(windowIndex: Int, seekPosition: Long, seekToDefaultPosition: Boolean)

    abstract fun addValue(item: Any?)

    abstract fun clearState()

    abstract fun createSnapshot(): Any?

    override fun getAnalyticsCollector(): AnalyticsCollector {
        return (this.value as PlayerState).analyticsCollector
    }

    /**
     * The holder goes through PlayerState.checkReady before it is returned; getSessionManager and
     * releaseSources follow the same order.
     */
    override fun getPlaybackInfo(): MediaPeriodHolder {
        val playerState = this.value as PlayerState
        val value = playerState.mediaPeriodHolder
        PlayerState.checkReady(value)
        return value
    }

    override fun getSessionManager(): AudioAttributesHolder? {
        val playerState = this.value as PlayerState
        val value = playerState.audioAttributesHolder
        PlayerState.checkReady(value)
        return value
    }

    override fun getContainingScope(): ContainingScope {
        val containingScope = this.value as ContainingScope?
        if (containingScope == null) {
            // A null value here throws IllegalStateException saying the getType method of
            // AbstractReceiverValue must not return null.
            throwNullArgumentError(1)
        }
        return containingScope
    }

    override fun getDrmSession(): DrmSessionHolder? {
        val playerState = this.value as PlayerState
        return playerState.drmSessionHolder
    }

    override fun getAnnotations(): Annotations {
        val annotations = this.value as Annotations?
        if (annotations == null) {
            // A null value throws IllegalStateException saying getAnnotations of AnnotatedImpl
            // must not return null.
            throwNullAnnotationsError(1)
        }
        return annotations
    }

    override fun toString(): String {
        // Only tag 9 gets the custom text; other tags use the inherited toString.
        if (type != 9) {
            return super.toString()
        } else {
            val stringBuilder = StringBuilder()
            val objects = this.value as MutableList<*>
            // An empty list gives an empty string; a list holding a and b gives "values=[a, b]".
            if (objects.isNotEmpty()) {
                stringBuilder.append("values=")
                stringBuilder.append(Arrays.toString(objects.toTypedArray()))
            }
            return stringBuilder.toString()
        }
    }

    fun releaseSources() {
        val playerState = this.value as PlayerState
        val value = playerState.mediaPeriodHolder
        // The release happens only after the same checkReady call used by getPlaybackInfo.
        PlayerState.checkReady(value)
        value.release()
    }

    fun getTrackSelector(): TrackSelectorHolder {
        val playerState = this.value as PlayerState
        val value = playerState.trackSelector
        // Track selector and data source factory go through checkActive rather than checkReady.
        PlayerState.checkActive(value)
        return value
    }

    fun getDataSourceFactory(): DataSourceFactoryHolder {
        val playerState = this.value as PlayerState
        val value = playerState.dataSourceFactory
        PlayerState.checkActive(value)
        return value
    }

    fun seekRelative(increment: Int, maxSeekWindow: Long) {
        val simpleExoPlayer = this as ExoPlayerImpl
        val currentPositionMs = simpleExoPlayer.getCurrentPosition()
        // The target is the current position plus maxSeekWindow, so a negative value seeks
        // backward. The increment parameter is not read.
        val seekPosition = currentPositionMs + maxSeekWindow

        simpleExoPlayer.verifyApplicationThread()
        val durationUs: Long
        // During an ad, the bound is the ad's own duration, looked up by the current ad group and
        // index, rather than the window duration.
        if (simpleExoPlayer.isPlayingAd()) {
            durationUs = simpleExoPlayer.playbackInfo.periodId.let { mediaPeriodId ->
                val period = simpleExoPlayer.period
                simpleExoPlayer.playbackInfo.timeline.getPeriodByUid(mediaPeriodId.periodUid, period)
                MediaUtil.usToMs(period.getAdDurationUs(mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInGroup))
            }
        } else {
            durationUs = getDurationUs()
        }

        // Example: position 10000, offset 5000 and bound 12000 give min(15000, 12000) = 12000.
        // With no known bound, the raw 15000 is kept.
        val clampedPosition = if (durationUs != -9223372036854775807L) {
            minOf(seekPosition, durationUs)
        } else {
            seekPosition
        }

        // The lower bound of 0 stops backward seeks from going negative; position 2000 with offset
        // -5000 becomes 0. The seek stays in the current window.
        seekTo(simpleExoPlayer.getCurrentWindowIndex(), maxOf(clampedPosition, 0L), false)
    }

    companion object {
        // Builds the @NotNull violation message for the receiver type and throws it
        @JvmStatic
        fun throwNullArgumentError(parameterIndex: Int): Nothing {
            // Indices 1 and 2 report a null return; any other index reports a null constructor
            // argument.
            val format = if (parameterIndex != 1 && parameterIndex != 2) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            // Three format slots for the argument message (parameter, class, method) and two for
            // the return message (class, method).
            val formatArgs = arrayOfNulls<Any>(
                if (parameterIndex != 1 && parameterIndex != 2) 3 else 2
            )
            if (parameterIndex != 1 && parameterIndex != 2) {
                formatArgs[0] = "receiverType"
            } else {
                formatArgs[0] =
                    "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            // Index 0 gives "Argument for @NotNull parameter 'receiverType' of
            // …AbstractReceiverValue.<init> must not be null". Index 1 names getType and index 2
            // names getOriginal.
            if (parameterIndex != 1) {
                if (parameterIndex != 2) {
                    formatArgs[1] =
                        "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    formatArgs[1] = "getOriginal"
                }
            } else {
                formatArgs[1] = "getType"
            }
            if (parameterIndex != 1 && parameterIndex != 2) {
                formatArgs[2] = "<init>"
            }
            val errorMessage = String.format(format, *formatArgs)
            // Argument violations throw IllegalArgumentException; return violations throw
            // IllegalStateException.
            if (parameterIndex != 1 && parameterIndex != 2) {
                throw IllegalArgumentException(errorMessage)
            } else {
                throw IllegalStateException(errorMessage)
            }
        }

        // Builds the @NotNull violation message for the annotations and throws it
        @JvmStatic
        fun throwNullAnnotationsError(errorType: Int): Nothing {
            // Only errorType 1 reports a null return from getAnnotations; every other value
            // reports a null 'annotations' constructor argument of AnnotatedImpl.
            val errorMessage = if (errorType != 1) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            val formatArgs = arrayOfNulls<Any>(if (errorType != 1) 3 else 2)
            if (errorType != 1) {
                formatArgs[0] = "annotations"
            } else {
                formatArgs[0] =
                    "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (errorType != 1) {
                formatArgs[1] =
                    "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                formatArgs[1] = "getAnnotations"
            }
            if (errorType != 1) {
                formatArgs[2] = "<init>"
            }
            val formattedMessage = String.format(errorMessage, *formatArgs)
            // As above, argument violations become IllegalArgumentException and return violations
            // become IllegalStateException.
            if (errorType != 1) {
                throw IllegalArgumentException(formattedMessage)
            } else {
                throw IllegalStateException(formattedMessage)
            }
        }
    }

    fun seekToNextWindow() {
        val simpleExoPlayer = this as ExoPlayerImpl
        // With an empty timeline or during an ad, no seek is attempted.
        if (simpleExoPlayer.getCurrentTimeline().isEmpty() || simpleExoPlayer.isPlayingAd()) {
            stopInternal()
        } else {
            val currentTimeline = simpleExoPlayer.getCurrentTimeline()
            val nextMediaItemIndex = if (currentTimeline.isEmpty()) {
                -1
            } else {
                val currentWindowIndex = simpleExoPlayer.getCurrentWindowIndex()
                simpleExoPlayer.verifyApplicationThread()
                val repeatMode = simpleExoPlayer.repeatMode
                // Repeat mode 1 is passed as 0 and any other mode unchanged, so with mode 1 the
                // next index follows the plain order instead of repeating the current window.
                val nextWindowIndex = currentTimeline.getNextWindowIndex(currentWindowIndex,
                    if (repeatMode == 1) 0 else repeatMode, simpleExoPlayer.shuffleModeEnabled)
                nextWindowIndex
            }
            if (nextMediaItemIndex != -1) {
                // The next index is looked up again from the timeline at this point, and that
                // second result decides the seek.
                val newTimeline = simpleExoPlayer.getCurrentTimeline()
                val newNextMediaItemIndex = if (newTimeline.isEmpty()) {
                    -1
                } else {
                    val newCurrentWindowIndex = simpleExoPlayer.getCurrentWindowIndex()
                    simpleExoPlayer.verifyApplicationThread()
                    val newRepeatMode = simpleExoPlayer.repeatMode
                    val newNextWindowIndex = newTimeline.getNextWindowIndex(newCurrentWindowIndex,
                        if (newRepeatMode == 1) 0 else newRepeatMode, simpleExoPlayer.shuffleModeEnabled)
                    newNextWindowIndex
                }
                // When the next index equals the current window, the seek asks for the default
                // position of that window; otherwise it moves to the next window with the sentinel
                // position.
                if (newNextMediaItemIndex == -1) {
                    stopInternal()
                } else if (newNextMediaItemIndex == simpleExoPlayer.getCurrentWindowIndex()) {
                    seekTo(simpleExoPlayer.getCurrentWindowIndex(), -9223372036854775807L, true)
                } else {
                    seekTo(newNextMediaItemIndex, -9223372036854775807L, false)
                }
            } else if (!isCurrentWindowDynamic() || !isCurrentWindowLive()) {
                // With no next window, only a window that is both dynamic and live leads to a
                // seek, back to the sentinel position of the current window.
                stopInternal()
            } else {
                seekTo(simpleExoPlayer.getCurrentWindowIndex(), -9223372036854775807L, false)
            }
        }
    }

    fun seekToPreviousWindow() {
        val simpleExoPlayer = this as ExoPlayerImpl
        if (simpleExoPlayer.getCurrentTimeline().isEmpty() || simpleExoPlayer.isPlayingAd()) {
            stopInternal()
        } else {
            val currentTimeline = simpleExoPlayer.getCurrentTimeline()
            // hasPrevious uses the same repeat-mode mapping as seekToNextWindow, where mode 1
            // becomes 0.
            val hasPrevious = (if (currentTimeline.isEmpty()) {
                -1
            } else {
                val currentWindowIndex = simpleExoPlayer.getCurrentWindowIndex()
                simpleExoPlayer.verifyApplicationThread()
                val repeatMode = simpleExoPlayer.repeatMode
                val previousWindowIndex = currentTimeline.getPreviousWindowIndex(currentWindowIndex,
                    if (repeatMode == 1) 0 else repeatMode, simpleExoPlayer.shuffleModeEnabled)
                previousWindowIndex
            }) != -1
            // A live window that is not seekable moves to the previous window when there is one
            // and otherwise does nothing. The position threshold below is not consulted on this
            // path.
            if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
                if (hasPrevious) {
                    val newTimeline = simpleExoPlayer.getCurrentTimeline()
                    val newPreviousMediaItemIndex = if (newTimeline.isEmpty()) {
                        -1
                    } else {
                        val newCurrentWindowIndex = simpleExoPlayer.getCurrentWindowIndex()
                        simpleExoPlayer.verifyApplicationThread()
                        val newRepeatMode = simpleExoPlayer.repeatMode
                        val newPreviousWindowIndex = newTimeline.getPreviousWindowIndex(newCurrentWindowIndex,
                            if (newRepeatMode == 1) 0 else newRepeatMode, simpleExoPlayer.shuffleModeEnabled)
                        newPreviousWindowIndex
                    }
                    if (newPreviousMediaItemIndex == -1) {
                        stopInternal()
                    } else if (newPreviousMediaItemIndex == simpleExoPlayer.getCurrentWindowIndex()) {
                        seekTo(simpleExoPlayer.getCurrentWindowIndex(), -9223372036854775807L, true)
                    } else {
                        seekTo(newPreviousMediaItemIndex, -9223372036854775807L, false)
                    }
                } else {
                    stopInternal()
                }
            } else if (hasPrevious) {
                val positionMs = simpleExoPlayer.getCurrentPosition()
                simpleExoPlayer.verifyApplicationThread()
                // Example: with a threshold of 3000, a position of 2000 moves to the previous
                // window, while 5000 restarts the current window at 0.
                if (positionMs <= simpleExoPlayer.maxSeekToPreviousPositionMs) {
                    val newTimeline = simpleExoPlayer.getCurrentTimeline()
                    val newPreviousMediaItemIndex = if (newTimeline.isEmpty()) {
                        -1
                    } else {
                        val newCurrentWindowIndex = simpleExoPlayer.getCurrentWindowIndex()
                        simpleExoPlayer.verifyApplicationThread()
                        val newRepeatMode = simpleExoPlayer.repeatMode
                        val newPreviousWindowIndex = newTimeline.getPreviousWindowIndex(newCurrentWindowIndex,
                            if (newRepeatMode == 1) 0 else newRepeatMode, simpleExoPlayer.shuffleModeEnabled)
                        newPreviousWindowIndex
                    }
                    if (newPreviousMediaItemIndex == -1) {
                        stopInternal()
                    } else if (newPreviousMediaItemIndex == simpleExoPlayer.getCurrentWindowIndex()) {
                        seekTo(simpleExoPlayer.getCurrentWindowIndex(), -9223372036854775807L, true)
                    } else {
                        seekTo(newPreviousMediaItemIndex, -9223372036854775807L, false)
                    }
                } else {
                    // Past the threshold, the current window restarts from position 0 instead of
                    // changing windows.
                    seekTo(simpleExoPlayer.getCurrentWindowIndex(), 0L, false)
                }
            } else {
                // With no previous window, the current window restarts at 0, whatever the
                // position.
                seekTo(simpleExoPlayer.getCurrentWindowIndex(), 0L, false)
            }
        }
    }
}
