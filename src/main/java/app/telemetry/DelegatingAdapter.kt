/*
 * Adapts one untyped delegate object to many unrelated callback, visitor, HTTP, drawing,
 * serialization and settings interfaces. Each method casts the delegate to the type it needs, so a
 * given instance serves only the methods that match the object it wraps. Several methods work
 * together. serializeValue recurses through serializeCollection and serializeMap. Getter, setter
 * and constructor visits all go through visitFunction. adapt hands out a future that an instance
 * holding that future completes in onResponse or onFailure. The executor-backed methods e, m,
 * submit and z share one ScheduledExecutorService and use it as their lock.
 */
package app.telemetry

import analytics.AnalyticsClient
import android.content.ContentProvider
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.H_2
import appbar.AppCompatHost
import appbar.ToolbarHost
import audio.AudioRenderer
import audio.EventTask
import callables.DeclarationContainer
import callables.FunctionCallable
import callables.MutableProperty0
import callables.MutableProperty1
import callables.MutableProperty2
import callables.Property0
import callables.Property1
import callables.Property2
import callables.ReflectionError
import callbacks.CallbackBridge
import collections.ListUtils
import com.google.firebase.perf.metrics.Trace
import dates.DateFormatting
import db.LogSource
import declarations.PropertyGetterDescriptor
import declarations.PropertySetterDescriptor
import declarations.ReceiverParameterDescriptor
import declarations.ValueParameterDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassLoaders
import descriptors.ConstructorDescriptor
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PackageViewDescriptor
import descriptors.PropertyDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import drawing.DrawContext
import duration.DurationUnitKind
import duration.DurationValue
import errors.HttpStatusException
import finder.ClassLookupRequest
import geometry.Conversions
import geometry.Offsets
import geometry.SizeFactory
import geometry.Sizes
import http.BodyConverter
import http.CallFuture
import http.EnqueueableCall
import http.HttpCall
import http.HttpResponse
import http.ResponseAdapter
import http.ResponseCallback
import indexing.Entry
import indexing.EntryProvider
import io.sentry.C_2
import io.sentry.F_2
import io.sentry.I0_2
import io.sentry.K0_2
import io.sentry.Z_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.h0_2
import io.sentry.l0_2
import io.sentry.m0_2
import io.sentry.t0_2
import java.io.IOException
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.URI
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.Optional
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicReference
import logfactory.ClassLogger
import logfactory.LoggerRegistry
import logging.MessageLogger
import media.MediaLog
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import messagingui.CellFactory
import messagingui.CellProps
import messagingui.CellPropsFactory
import messagingui.MessagingItem
import messagingui.MessagingState
import messagingui.RetryHandler
import metrics.Counter
import migration.StorageMigration
import okhttp3.ResponseBody
import perfproto.TraceRecord
import perfsession.PerfSession
import progress.ProgressStartTask
import runtime.ReflectedClass
import serialization.ObjectReflector
import sessions.SessionSettingsProvider
import storage.FileStorage
import zendesk.classic.messaging.MessagingActivity
import zendesk.classic.messaging.ui.MessagingView
import zendesk.commonui.AlmostRealProgressBar

/**
 * delegate is a public mutable field, so its role can change after construction. A method whose
 * cast does not match the delegate's runtime type fails with ClassCastException at the cast,
 * before it does any other work.
 */
open class DelegatingAdapter(@JvmField var delegate: Any?) :
    DescriptorVisitor, t0_2, F_2,
    PresenterCallback, MenuCallback, MessageLogger, ResponseAdapter, ResponseCallback, BodyConverter,
    H_2, EntryProvider, SessionSettingsProvider {

    /**
     * Wraps a declaration container so the visitor methods below build callables bound to it.
     */
    constructor(container: DeclarationContainer) : this(container as Any?)

    /**
     * A setter is treated as a plain function, so the result is a FunctionCallable over the same
     * container.
     */
    override fun visitPropertySetter(
        descriptor: PropertySetterDescriptor,
        data: Any?
    ): Any? = visitFunction(descriptor, data)

    /**
     * Converts the wrapped Trace into a TraceRecord. It copies the name, start time, duration,
     * counters, subtraces, attributes and sessions. Each subtrace is wrapped in a fresh adapter
     * and converted the same way, so nesting of any depth is flattened depth-first into nested
     * records.
     */
    fun toTraceRecord(): TraceRecord {
        val builder = TraceRecord.newBuilder()
        builder.setName((delegate as Trace).v)
        builder.setStartTime((delegate as Trace).O.startMicros)
        val trace = delegate as Trace
        builder.setDuration(trace.O.durationUntil(trace.P))
        for (counter in (delegate as Trace).w.values as Collection<Counter>) {
            val name = counter.name
            // The counter's current value is read once through get(), so later increments are not
            // reflected; putCounter takes the count before the name.
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = (delegate as Trace).I
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                builder.addSubtrace(DelegatingAdapter(subtrace).toTraceRecord())
            }
        }
        val attributes = (delegate as Trace).attributes
        // copyOnWrite has to run before builder.instance is mutated directly. Otherwise the
        // attribute map of an instance the builder may share could be altered.
        builder.copyOnWrite()
        TraceRecord.attributesOf(builder.instance as TraceRecord).putAll(attributes)
        val sessionTrace = delegate as Trace
        val sessions: List<PerfSession>
        // The snapshot is taken while holding the session list's monitor. Null entries are
        // dropped, and the copy is frozen so later changes to the trace's list cannot leak into
        // the record.
        synchronized(sessionTrace.B) {
            val present = ArrayList<PerfSession>()
            for (session in sessionTrace.B as List<PerfSession?>) {
                if (session != null) {
                    present.add(session)
                }
            }
            sessions = Collections.unmodifiableList(present)
        }
        val sessionRecords = PerfSession.toRecords(sessions)
        // When toRecords yields null, the record simply has no sessions.
        if (sessionRecords != null) {
            val recordList = Arrays.asList(*sessionRecords)
            builder.copyOnWrite()
            TraceRecord.addSessions(builder.instance as TraceRecord, recordList)
        }
        return builder.build() as TraceRecord
    }

    /**
     * Only on API levels from O inclusive up to Q exclusive does this reject any caller whose
     * package differs from the provider's own, including a caller with no package. On every other
     * level it returns without checks, but the delegate cast still runs first.
     */
    fun checkGrantUriPermissions(provider: ContentProvider) {
        (delegate as io.sentry.android.core.u_2).run {
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.Q) {
                val callingPackage = provider.callingPackage
                val packageName = provider.context!!.packageName
                if (callingPackage == null || callingPackage != packageName) {
                    throw SecurityException("Provider does not allow for granting of Uri permissions")
                }
            }
        }
    }

    override fun visitPackageFragment(
        descriptor: PackageFragmentDescriptor,
        data: Any?
    ): Any? = null

    /**
     * The future is returned at once, before the call finishes; the callback bridge enqueued with
     * the call completes it later.
     */
    override fun adapt(call: EnqueueableCall): Any {
        val future = CallFuture(call)
        call.enqueue(CallbackBridge(18, future))
        return future
    }

    /**
     * For the main storage and then the identify-intercept storage, each one that is file-backed
     * gets a new FileStorage built from the same instance name, API key, logger and location, and
     * its data is migrated from the old one. A non-file main storage is skipped without stopping
     * the second step. A non-file intercept storage ends the method early.
     */
    suspend fun migrateStorage() {
        val client = delegate as AnalyticsClient
        val configuration = client.configuration
        val storage = client.storage() as? FileStorage
        val logger = client.logger
        if (storage != null) {
            val migratedStorage = FileStorage(configuration.instanceName, configuration.apiKey, logger, storage.location)
            StorageMigration(migratedStorage, storage, logger).execute()
        }
        val interceptStorage = (delegate as AnalyticsClient).identifyInterceptStorage as? FileStorage ?: return
        val migratedInterceptStorage =
            FileStorage(configuration.instanceName, configuration.apiKey, logger, interceptStorage.location)
        StorageMigration(migratedInterceptStorage, interceptStorage, logger).execute()
    }

    /**
     * Builds a binary class name. For example, package a.b with relative name Outer.Inner gives
     * a.b.Outer$Inner, and in the root package just Outer$Inner. Returns null when the class
     * loader cannot load it.
     */
    fun findClass(request: ClassLookupRequest): ReflectedClass? {
        val classId = request.classId
        val packageFqName = classId.getPackageFqName()
        val relativeName = classId.getRelativeClassName().asString()
        val binaryName = relativeName.replace('.', '$')
        val className = if (!packageFqName.isRoot()) packageFqName.asString() + "." + binaryName else binaryName
        val loaded = ClassLoaders.tryLoadClass(delegate as ClassLoader, className)
        return if (loaded != null) ReflectedClass(loaded) else null
    }

    /**
     * Shrinks the drawing size by the insets and moves the origin to the top-left inset. For
     * example, a 100x50 area with left 10, right 5, top 2 and bottom 3 becomes 85x45, translated
     * by (10, 2).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val scope = delegate as DrawContext
        val canvas = scope.canvas()
        val size = SizeFactory.size(
            Sizes.width(scope.size()) - (right + left),
            Sizes.height(scope.size()) - (bottom + top)
        )
        // The negated >= check also rejects NaN sizes. Throwing here, before setSize and
        // translate, leaves the scope and canvas untouched on failure.
        if (!(Sizes.width(size) >= 0f) || !(Sizes.height(size) >= 0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        scope.setSize(size)
        canvas.translate(left, top)
    }

    /**
     * The error is always logged. An EventTask carrying it is posted only when the value read from
     * the dispatcher is non-null; otherwise logging is the only effect.
     */
    fun onAudioSinkError(error: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher: I0_2 = (delegate as AudioRenderer).eventDispatcher
        val handler = dispatcher.e as Handler?
        if (handler != null) {
            handler.post(EventTask(dispatcher, error, 1))
        }
    }

    /**
     * Renders a MessagingState on the activity's view in three steps: it builds and hands over the
     * cell list, updates the progress bar, and then updates the connection banner and retry
     * listener. A null state does nothing at all.
     */
    override fun K(value: Any?) {
        val state = value as MessagingState?
        val activity = delegate as MessagingActivity
        val view: MessagingView = activity.A
        val cellFactory = activity.e
        val engine = activity.d
        val dispatcher = activity.i
        if (state != null) {
            val entries = state.entries
            val cells: List<Any?>
            // A state without entries yields an empty cell list rather than failing.
            if (entries == null) {
                cells = Collections.emptyList()
            } else {
                val items = ListUtils.copyOf(entries)
                val tag = CellFactory.TAG
                val propsFactory: CellPropsFactory = cellFactory.propsFactory
                val props: List<Any?>
                if (ListUtils.isEmpty(items)) {
                    props = Collections.emptyList()
                } else {
                    val built = ArrayList<Any?>(items.size)
                    var index = 0
                    while (index < items.size) {
                        if (index > 0) {
                            items[index - 1] as MessagingItem?
                        }
                        val item = items[index] as MessagingItem?
                        index++
                        if (index < items.size) {
                            items[index] as MessagingItem?
                        }
                        CellPropsFactory.directionOf(item)
                        val spacing = propsFactory.spacing
                        // Every item's props use the factory's spacing. The flags are 4 only when
                        // directionOf(item) returns 1, and 0 for any other result, including
                        // whatever it returns for a null item.
                        val flags = if (CellPropsFactory.directionOf(item) == 1) 4 else 0
                        built.add(CellProps(0, spacing, flags))
                    }
                    props = built
                }
                val result = ArrayList<Any?>(items.size)
                for (position in 0 until items.size) {
                    val item = items[position] as MessagingItem?
                    props[position] as CellProps?
                    if (item is MessagingItem && item is MessagingItem) {
                        throw NullPointerException()
                    }
                }
                cells = result
            }
            view.h0.a(cells)

            // Cancels a pending progress update, or schedules the delayed start.
            val progressBar: AlmostRealProgressBar = view.g0
            val pending = progressBar.A
            val handler = progressBar.v
            // Because a start task is posted only when none is stored, repeated calls while one
            // waits do not stack delayed starts.
            if (pending != null) {
                handler.removeCallbacks(pending)
                progressBar.A = null
            } else if (progressBar.w == null) {
                val startTask = ProgressStartTask(progressBar)
                progressBar.w = startTask
                handler.postDelayed(startTask, 200L)
            }

            val banner = view.i0
            val stateRef = banner.stateRef as AtomicReference<Any?>
            val connectionState = state.connectionState
            // getAndSet stores the new connection state and returns the previous one in a single
            // step. The banner is touched only when the state differs from the last stored one
            // (compared with equals), so a repeated identical state leaves it alone.
            if (stateRef.getAndSet(connectionState) != connectionState) {
                val ordinal = connectionState.ordinal
                // Ordinals 0, 1 and 4 hide the banner. Ordinal 2 shows it with the retry button
                // GONE, ordinal 3 with the button VISIBLE, and ordinal 5 with the same text as 3
                // but the button GONE. Any higher ordinal leaves the banner as it was, although
                // the new state is still stored.
                if (ordinal != 0 && ordinal != 1) {
                    val retryButton: View = banner.actionView as Button
                    val label = banner.textView as TextView
                    if (ordinal == 2) {
                        label.setText(2131952485)
                        retryButton.visibility = 8
                        banner.show()
                    } else if (ordinal == 3) {
                        label.setText(2131952486)
                        retryButton.visibility = 0
                        banner.show()
                    } else if (ordinal != 4) {
                        if (ordinal == 5) {
                            label.setText(2131952486)
                            retryButton.visibility = 8
                            banner.show()
                        }
                    } else {
                        banner.hide()
                    }
                } else {
                    banner.hide()
                }
            }
            // The retry listener is replaced on every non-null state, even when the banner itself
            // did not change.
            banner.retryListener = RetryHandler(engine, dispatcher)
        }
    }

    /**
     * A null result from the delegate converter becomes Optional.empty instead of null.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody?
        return Optional.ofNullable((delegate as BodyConverter).convert(body))
    }

    /**
     * Scales about a pivot point: move the origin to the pivot, scale, then move it back. The
     * pivot therefore stays fixed. For example, with pivot (10, 20) and scale 2, the point (11,
     * 20) maps to (12, 20).
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (delegate as DrawContext).canvas()
        canvas.translate(Offsets.x(pivot), Offsets.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Offsets.x(pivot), -Offsets.y(pivot))
    }

    @Throws(IOException::class)
    fun serializeValue(writer: l0_2, logger: C_2, value: Any?) {
        if (value == null) {
            ((writer as I0_2).e as io.sentry.vendor.gson.stream.b_2).e()
        } else if (value is Char) {
            // A Char is written as a one-character string, not as a number.
            val text = Character.toString(value)
            (writer as I0_2).U(text)
        } else if (value is String) {
            (writer as I0_2).U(value)
        } else if (value is Boolean) {
            (writer as I0_2).V(value)
        } else if (value is Number) {
            (writer as I0_2).T(value)
        } else if (value is Date) {
            // A formatting failure is logged and the same output as for null is written, so
            // exactly one value still appears at this position.
            try {
                val text = DateFormatting.toIsoString(value)
                (writer as I0_2).U(text)
            } catch (e: Exception) {
                logger.s0(K0_2.ERROR, "Error when serializing Date", e)
                ((writer as I0_2).e as io.sentry.vendor.gson.stream.b_2).e()
            }
        } else if (value is TimeZone) {
            try {
                val id = value.id
                (writer as I0_2).U(id)
            } catch (e: Exception) {
                logger.s0(K0_2.ERROR, "Error when serializing TimeZone", e)
                ((writer as I0_2).e as io.sentry.vendor.gson.stream.b_2).e()
            }
        } else if (value is Z_2) {
            value.serialize(writer, logger)
        } else if (value is Collection<*>) {
            serializeCollection(writer, logger, value)
        } else if (value.javaClass.isArray) {
            // Arrays of any element type, primitives included, are read through reflection into a
            // boxed list and written like a collection. For example, intArrayOf(1, 2) becomes
            // [1,2].
            val elements = ArrayList<Any?>(java.lang.reflect.Array.getLength(value))
            for (i in 0 until java.lang.reflect.Array.getLength(value)) {
                elements.add(java.lang.reflect.Array.get(value, i))
            }
            serializeCollection(writer, logger, elements)
        } else if (value is Map<*, *>) {
            serializeMap(writer, logger, value)
        } else if (value is Locale) {
            (writer as I0_2).U(value.toString())
        } else if (value is AtomicIntegerArray) {
            val charset: Charset = io.sentry.util.b_2.a
            // The elements are read one at a time, so the list is not an atomic snapshot of the
            // whole array if other threads write to it meanwhile.
            val length = value.length()
            val values = ArrayList<Int>(length)
            for (i in 0 until length) {
                values.add(value.get(i))
            }
            serializeCollection(writer, logger, values)
        } else if (value is AtomicBoolean) {
            (writer as I0_2).V(value.get())
        } else if (value is URI) {
            (writer as I0_2).U(value.toString())
        } else if (value is InetAddress) {
            (writer as I0_2).U(value.toString())
        } else if (value is UUID) {
            (writer as I0_2).U(value.toString())
        } else if (value is Currency) {
            (writer as I0_2).U(value.toString())
        } else if (value is Calendar) {
            serializeMap(writer, logger, io.sentry.util.b_2.a(value))
        } else if (value.javaClass.isEnum) {
            (writer as I0_2).U(value.toString())
        } else {
            try {
                // The converted value goes through the full dispatch again, so a reflector result
                // such as a Map or Collection is written structurally.
                serializeValue(writer, logger, (delegate as ObjectReflector).toSerializable(logger, value))
            } catch (e: Exception) {
                logger.s0(K0_2.ERROR, "Failed serializing unknown object.", e)
                (writer as I0_2).U("[OBJECT]")
            }
        }
    }

    @Throws(IOException::class)
    fun serializeCollection(writer: l0_2, logger: C_2, collection: Collection<*>) {
        val objectWriter = writer as I0_2
        val jsonWriter = objectWriter.e as io.sentry.vendor.gson.stream.b_2
        // Opens a JSON array: pushes the array scope onto the writer's stack and writes '['.
        jsonWriter.y()
        jsonWriter.a()
        // The scope stack doubles when full. For example, a depth of 32 with 32 slots grows to 64
        // slots before the new scope is stored at index 32 and the depth becomes 33.
        val depth = jsonWriter.i
        val stack = jsonWriter.e
        if (depth == stack.size) {
            jsonWriter.e = Arrays.copyOf(stack, depth * 2)
        }
        jsonWriter.e[jsonWriter.i++] = 1
        jsonWriter.d.write(91)
        // Each element is written through serializeValue, so nested collections, maps and arrays
        // open their own scopes on the same writer.
        for (item in collection) {
            serializeValue(writer, logger, item)
        }
        (objectWriter.e as io.sentry.vendor.gson.stream.b_2).b(1, 2, ']')
    }

    @Throws(IOException::class)
    fun serializeMap(writer: l0_2, logger: C_2, map: Map<*, *>) {
        val objectWriter = writer as I0_2
        objectWriter.r()
        for (key in map.keys) {
            if (key is String) {
                objectWriter.J(key)
                serializeValue(objectWriter, logger, map[key])
            }
        }
        objectWriter.y()
    }

    /**
     * Unlike inset, this moves only the canvas origin and leaves the drawing size unchanged.
     */
    fun translate(left: Float, top: Float) {
        (delegate as DrawContext).canvas().translate(left, top)
    }

    override fun visitPackageView(
        descriptor: PackageViewDescriptor,
        data: Any?
    ): Any? = null

    /**
     * allMenusAreClosing is not used; every close is forwarded to the host's check.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (delegate as AppCompatHost).checkCloseActionMenu(menu)
    }

    override fun visitClass(
        descriptor: ClassDescriptor,
        data: Any?
    ): Any? = null

    /**
     * Builds an outbox processor only when the delegate yields a non-null path and the static
     * check on that path passes. The processor uses a reader made from the options' envelope
     * reader, serializer, logger and flush timeout. Both a missing path and a failed check log the
     * same error and return null.
     */
    override fun d(options: SentryAndroidOptions): androidx.fragment.app.f_2? {
        val outboxPath = (delegate as io.sentry.android.core.j_2).b()
        if (outboxPath != null && t0_2.A(outboxPath, options.logger)) {
            val deserializer = m0_2(
                options.envelopeReader,
                options.serializer,
                options.logger,
                options.flushTimeoutMillis
            )

            return androidx.fragment.app.f_2(
                options.logger,
                outboxPath,
                deserializer,
                java.io.File(outboxPath)
            )
        } else {
            options.logger.K(K0_2.ERROR, "No outbox dir path is defined in options.")
        }
        return null
    }

    /**
     * Reads the shutdown flag under the same monitor that m holds for its entire shutdown. A
     * caller here therefore waits until an in-progress shutdown, including its termination wait,
     * has finished.
     */
    override fun e(): Boolean {
        val scheduledExecutor = delegate as ScheduledExecutorService
        synchronized(scheduledExecutor) {
            return scheduledExecutor.isShutdown
        }
    }

    /**
     * Counts the non-null dispatch and extension receivers, which gives 0 to 2, and picks the
     * property class with that arity. A var gets the mutable variant. For example, a val declared
     * as a member extension has two receivers and becomes Property2.
     */
    override fun visitProperty(
        descriptor: PropertyDescriptor,
        data: Any?
    ): Any? {
        val receivers = arrayOf(descriptor.dispatchReceiver(), descriptor.extensionReceiver())
        val receiverCount = receivers.count { it != null }
        val container = delegate as DeclarationContainer
        if (descriptor.isVar()) {
            when (receiverCount) {
                0 -> return MutableProperty0(container, descriptor)
                1 -> return MutableProperty1(container, descriptor)
                2 -> return MutableProperty2(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return Property0(container, descriptor)
                1 -> return Property1(container, descriptor)
                2 -> return Property2(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: $descriptor")
    }

    /**
     * An absent key returns null so the caller can fall back to another source. A present key
     * holding a non-boolean reads as false under Bundle's type-mismatch default.
     */
    override fun sessionEnabled(): Boolean? {
        val metadataBundle: BaseBundle = delegate as Bundle
        if (metadataBundle.containsKey("firebase_sessions_enabled")) {
            return metadataBundle.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * The index is ignored; every position returns the same delegate Entry.
     */
    override fun get(index: Int): Entry = delegate as Entry

    override fun samplingRate(): Double? {
        val metadataBundle: BaseBundle = delegate as Bundle
        // As with sessionEnabled, an absent key gives null, and a value of another type reads as
        // 0.0.
        if (metadataBundle.containsKey("firebase_sessions_sampling_rate")) {
            return metadataBundle.getDouble("firebase_sessions_sampling_rate")
        }
        return null
    }

    override fun visitValueParameter(
        descriptor: ValueParameterDescriptor,
        data: Any?
    ): Any? = null

    override fun visitTypeParameter(
        descriptor: TypeParameterDescriptor,
        data: Any?
    ): Any? = null

    /**
     * There is nothing to refresh, since each getter reads the bundle directly on every call.
     */
    override suspend fun updateSettings() = Unit

    override fun visitModule(
        data: Any?,
        descriptor: ModuleDescriptor
    ): Any? = null

    override fun log(message: String) {
        (delegate as ClassLogger).log(message)
    }

    /**
     * Requests an orderly shutdown, then waits up to timeout milliseconds for running tasks. If
     * they do not finish, or the wait is interrupted, it forces shutdownNow. The interrupt flag is
     * restored so callers still see the interruption. A timeout of 0 forces shutdownNow at once
     * unless the executor has already terminated, and an executor already shut down is left as is.
     */
    override fun m(timeout: Long) {
        val scheduledExecutor = delegate as ScheduledExecutorService
        synchronized(scheduledExecutor) {
            if (!scheduledExecutor.isShutdown) {
                scheduledExecutor.shutdown()
                try {
                    if (!scheduledExecutor.awaitTermination(
                            timeout,
                            TimeUnit.MILLISECONDS
                        )
                    ) {
                        scheduledExecutor.shutdownNow()
                    }
                } catch (ignored: InterruptedException) {
                    scheduledExecutor.shutdownNow()
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    override fun visitPropertyGetter(
        descriptor: PropertyGetterDescriptor,
        data: Any?
    ): Any? = visitFunction(descriptor, data)

    /**
     * The submenu open is forwarded to the window callback when one exists, and true is returned
     * even when there is none.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (delegate as AppCompatHost).window.callback?.onMenuOpened(108, menu)
        return true
    }

    override fun visitTypeAlias(
        descriptor: TypeAliasDescriptor,
        data: Any?
    ): Any? = null

    /**
     * The stored integer is read as seconds; for example, 1800 becomes a 30-minute duration. An
     * absent key gives null.
     */
    override fun sessionRestartTimeout(): DurationValue? {
        val metadataBundle: BaseBundle = delegate as Bundle
        if (metadataBundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            val metadataValue =
                metadataBundle.getInt("firebase_sessions_sessions_restart_timeout")
            return DurationValue(
                Conversions.toDuration(
                    metadataValue, DurationUnitKind.SECONDS
                )
            )
        } else {
            return null
        }
    }

    /**
     * onFailure and onResponse each complete the delegate future once, so every call ends in
     * either a value or an exception.
     */
    override fun onFailure(
        call: HttpCall,
        e: Throwable
    ) {
        (delegate as CompletableFuture<*>).completeExceptionally(e)
    }

    override fun visitFunction(
        descriptor: FunctionDescriptor,
        data: Any?
    ): Any =
        FunctionCallable(delegate as DeclarationContainer, descriptor)

    /**
     * Runs the task as soon as the executor can. After m has shut the executor down, the executor
     * rejects new tasks.
     */
    override fun submit(runnable: Runnable): Future<*> =
        (delegate as ScheduledExecutorService).submit(runnable)

    override fun onMenuItemSelected(
        menu: MenuModel,
        item: MenuItem
    ): Boolean = false

    override fun visitConstructor(
        descriptor: ConstructorDescriptor,
        data: Any?
    ): Any? = visitFunction(descriptor, data)

    /**
     * If the overflow menu is showing, the panel is reported closed. Otherwise the menu is
     * reported opened only when onPreparePanel agrees, and nothing happens when it returns false.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val host = delegate as ToolbarHost
        val overflowShowing = host.decorToolbar.toolbar.isOverflowMenuShowing()
        val cb = host.windowCallback
        if (overflowShowing) {
            cb.onPanelClosed(108, menu)
        } else {
            if (cb.onPreparePanel(0, null, menu)) {
                cb.onMenuOpened(108, menu)
            }
        }
    }

    override fun responseType(): Type = delegate as Type

    override fun visitReceiverParameter(
        descriptor: ReceiverParameterDescriptor,
        data: Any?
    ): Any? = null

    /**
     * Only a successful raw status completes the future with the body. Any other status completes
     * it exceptionally with an HttpStatusException wrapping the whole response.
     */
    override fun onResponse(
        call: HttpCall,
        response: HttpResponse
    ) {
        if (response.raw.isSuccessful) {
            (delegate as CompletableFuture<Any?>).complete(response.body)
        } else {
            (delegate as CompletableFuture<Any?>).completeExceptionally(HttpStatusException(response))
        }
    }

    /**
     * The delay is taken in milliseconds, and the returned Future can cancel the scheduled task.
     */
    override fun z(
        runnable: Runnable,
        delay: Long
    ): Future<*> =
        (delegate as ScheduledExecutorService).schedule(runnable, delay, TimeUnit.MILLISECONDS)

    /**
     * marker plays no part in the choice. kind 5 and kind 12 select specific delegates, and the
     * kind-12 registry lookup is asserted non-null, so a missing logger throws here. Every other
     * kind creates a new single-thread scheduled executor, which is the delegate e, m, submit and
     * z expect.
     */
    constructor(kind: Int, marker: Boolean) : this(
        when (kind) {
            5 -> io.sentry.android.core.u_2(h0_2.d)
            12 -> LoggerRegistry.forClass(LogSource::class.java)!!
            else -> Executors.newSingleThreadScheduledExecutor(io.sentry.t_2(1))
        }
    )

    /**
     * Leaves delegate null. Any method that casts it fails until a delegate is assigned to the
     * public field.
     */
    constructor() : this(null)
}
