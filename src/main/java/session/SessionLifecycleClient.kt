/*
 * Groups several roles in one class with four untyped slots whose contents depend on which
 * constructor built the instance, and each method casts the slots to the types it expects, so a
 * slot holding the wrong type makes that method throw. Media and DRM listener callbacks first call
 * updateCachedIds to map the child's window and period and rebuild stale dispatchers, then forward
 * the event, with load times mapped by adjustMediaLoadData. The other roles are a lock-guarded
 * identity with change callbacks, a dependency-ordered visit over a graph map, memoized
 * class-descriptor lookup, Custom Tabs URL prefetch, and a lifecycle message queue that is flushed
 * on a coroutine.
 */
package session

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import android.util.Log
import collection.SimpleArrayMap
import customtabs.CustomTabsCallback
import customtabs.CustomTabsService
import customtabs.CustomTabsServiceProxy
import descriptors.ClassDescriptor
import descriptors.ClassRequest
import descriptors.DescriptorLoader
import descriptors.ModuleDescriptor
import dispatch.MediaSourceEventDispatcher
import drm.DrmEventDispatcher
import drm.DrmSessionEventListener
import handler.ResultHandler
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lifecycle.FlushQueuedMessages
import media.MediaUtil
import name.ClassIdentifier
import pool.SimplePool
import results.ResultHelper
import results.ResultListener
import storage.LockBasedStorageManager
import storage.MemoizedFunctionToNotNull
import storage.StorageManager
import v2.CompositeMediaSource
import v2.LoadEventInfo
import v2.MediaLoadData
import v2.MediaPeriodId
import v2.MediaSourceEventListener
import v4.Identity

class SessionLifecycleClient : MediaSourceEventListener, DrmSessionEventListener, ResultListener {
    /**
     * Depending on the role, this holds a read-write lock, a pool, a storage manager, a Context, a
     * Custom Tabs service, a coroutine context, or the child id used to map media events.
     */
    @JvmField
    var storage: Any? = null

    /**
     * Depending on the role, this holds the current Identity, the graph's adjacency map, a module
     * descriptor, a list for result collection, a Custom Tabs callback, or the media event
     * dispatcher.
     */
    @JvmField
    var module: Any? = null

    /**
     * Depending on the role, this holds a monitor object, a list, a memoized function, a result
     * handler, the DRM event dispatcher, or the message deque.
     */
    @JvmField
    var listeners: Any? = null

    /**
     * Depending on the role, this holds the identity callback set, a hash set, the memoized
     * class-descriptor function, the session PendingIntent, or the composite media source.
     */
    @JvmField
    var cache: Any? = null

    constructor() {
        // no-op
    }

    /**
     * With 2, all slots stay null. With 9, the slots are set up for setIdentity: a fair lock, an
     * initial Identity, a monitor object and an ordered callback set. Any other value, for example
     * 5, builds a pool of 10, an array map, a list and a set.
     */
    constructor(len: Int) {
        when (len) {
            2 -> { /* no-op */
            }

            9 -> {
                this.storage = ReentrantReadWriteLock(true)
                this.module = Identity(null, null, 7)
                this.listeners = Any()
                this.cache = LinkedHashSet<Any?>()
            }

            else -> {
                this.storage = SimplePool<Any?>(10)
                this.module = SimpleArrayMap<Any?, Any?>()
                this.listeners = ArrayList<Any?>()
                this.cache = HashSet<Any?>()
            }
        }
    }

    /**
     * Assigns the four arguments in order to storage, module, listeners and cache, with no type
     * check until a method casts them.
     */
    constructor(fingerprint: Any?, keyHash: Any?, context: Any?, key: Any?) {
        this.storage = fingerprint
        this.module = keyHash
        this.listeners = context
        this.cache = key
    }

    /**
     * Both memoized functions wrap a DescriptorLoader bound to this instance, variant 1 in
     * listeners and variant 0 in cache, which getClassDescriptor uses. The storage manager must be
     * lock-based, or the cast throws.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        this.storage = storageManager
        this.module = module
        val loader = DescriptorLoader(this, 1)
        val lockBased = storageManager as LockBasedStorageManager
        this.listeners = lockBased.createMemoizedFunction(loader)
        this.cache = lockBased.createMemoizedFunction(DescriptorLoader(this, 0))
    }

    override fun onResult(map: HashMap<*, *>?) {
        val context = this.storage as Context?
        val list = ResultHelper.collect(context, this.module as List<*>?)
        // Either the collected list is delivered, or only onDisabled is called; the list is still
        // built when the feature is disabled.
        val enabled = ResultHelper.isEnabled(context)
        val handler = this.listeners as ResultHandler
        if (enabled) {
            handler.deliver(list)
        } else {
            handler.onDisabled()
        }
    }

    // Depth-first visit that appends each node after all of its dependencies.
    fun visit(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // A node already in result is finished, so a node shared by several parents is appended
        // only once.
        if (result.contains(node)) {
            return
        }
        // Reaching a node that is still on the current path means a cycle; for example, edges A to
        // B and B to A throw when A is reached a second time.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // A node with no entry in the map has no dependencies and is appended straight away.
        val edges = (this.module as SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (index in 0 until size) {
                visit(edges[index], result, visiting)
            }
        }
        // visiting holds only the current path. For edges A to [B, C] and B to [C], the result is
        // [C, B, A], and the second visit to C returns at the result check.
        visiting.remove(node)
        result.add(node)
    }

    fun getClassDescriptor(classId: ClassIdentifier, typeParametersCount: List<Int>): ClassDescriptor {
        // The arguments become a ClassRequest key for the memoized function in cache, so lookups
        // go through the function that the storage-manager constructor built.
        val request = ClassRequest(classId, typeParametersCount)
        return (this.cache as MemoizedFunctionToNotNull<ClassRequest, ClassDescriptor>).invoke(request)
    }

    fun setIdentity(identity: Identity) {
        // The previous identity is read under the read lock so the change check below compares
        // against a consistent value.
        val lock = this.storage as ReentrantReadWriteLock
        val readLock = lock.readLock()
        readLock.lock()

        val previous: Identity?
        try {
            previous = module as Identity?
        } finally {
            readLock.unlock()
        }

        val rwLock = this.storage as ReentrantReadWriteLock
        val sharedLock = rwLock.readLock()
        // ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so writeLock.lock()
        // would block forever while this thread still held read locks. A thread that already holds
        // the write lock can keep its read holds. For example, a readHoldCount of 2 means two
        // unlocks now and two relocks later.
        val writeHoldCount = rwLock.writeHoldCount
        var relocked = 0

        // Read holds are released before taking the write lock and taken again afterwards.
        val readHoldCount = if (writeHoldCount == 0) rwLock.readHoldCount else 0
        var i = 0
        while (i < readHoldCount) {
            sharedLock.unlock()
            ++i
        }

        val writeLock = rwLock.writeLock()
        writeLock.lock()

        try {
            this.module = identity
        } finally {
            // Read holds are taken back while the write lock is still held, which this lock allows
            // as a downgrade, so the caller's read holds are restored before it continues.
            while (relocked < readHoldCount) {
                sharedLock.lock()
                ++relocked
            }
            writeLock.unlock()
        }

        // Callbacks fire only when the new identity is not equal to the old one. The set is copied
        // under the listeners monitor, and the copy is invoked outside every lock, so a callback
        // can add or remove callbacks safely.
        if (identity != previous) {
            val callbacks = synchronized(listeners!!) {
                (cache as LinkedHashSet<(Identity) -> Unit>).toSet()
            }

            for (callback in callbacks) {
                callback.invoke(identity)
            }
        }
    }

    fun sendUrl(uri: Uri?, bundle: Bundle?, list: List<Bundle>?): Boolean {
        // The caller's bundle is copied, so adding the session extra does not change it.
        val extras = Bundle()
        if (bundle != null) {
            extras.putAll(bundle)
        }

        val pendingIntent = this.cache as PendingIntent?
        if (pendingIntent != null) {
            // When cache holds no PendingIntent, no session id extra is sent.
            extras.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent)
        }

        return try {
            val service = this.storage as CustomTabsService?
            val callback = this.module as CustomTabsCallback?
            (service as CustomTabsServiceProxy).mayLaunchUrl(callback, uri, extras, list)
        } catch (e: RemoteException) {
            // A failed binder call returns false, the same value the service gives when it
            // declines.
            false
        }
    }

    /**
     * Each listener callback forwards only when updateCachedIds accepts the child period. DRM
     * events go to the dispatcher in listeners, and load events go to the one in module.
     */
    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception?) {
        if (this.updateCachedIds(windowIndex, mediaPeriodId)) {
            (listeners as DrmEventDispatcher).drmSessionManagerError(error)
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (listeners as DrmEventDispatcher).drmKeysLoaded()
        }
    }

    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (listeners as DrmEventDispatcher).drmKeysRemoved()
        }
    }

    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int) {
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (listeners as DrmEventDispatcher).drmSessionAcquired(state)
        }
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        // loadEventInfo is forwarded unchanged, and only the media times are mapped for the
        // parent.
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (module as MediaSourceEventDispatcher).loadCompleted(
                loadEventInfo,
                adjustMediaLoadData(mediaLoadData, mediaPeriodId)
            )
        }
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (module as MediaSourceEventDispatcher).loadStarted(
                loadEventInfo,
                adjustMediaLoadData(mediaLoadData, mediaPeriodId)
            )
        }
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (module as MediaSourceEventDispatcher).loadCanceled(
                loadEventInfo,
                adjustMediaLoadData(mediaLoadData, mediaPeriodId)
            )
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (module as MediaSourceEventDispatcher).loadError(
                loadEventInfo,
                adjustMediaLoadData(mediaLoadData, mediaPeriodId),
                error,
                wasCanceled
            )
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData?) {
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (module as MediaSourceEventDispatcher).downstreamFormatChanged(adjustMediaLoadData(mediaLoadData, mediaPeriodId))
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (listeners as DrmEventDispatcher).drmSessionReleased()
        }
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        if (updateCachedIds(windowIndex, mediaPeriodId)) {
            (listeners as DrmEventDispatcher).drmKeysRestored()
        }
    }

    fun queueMessage(message: Message) {
        val queue = listeners as LinkedBlockingDeque<Message>
        // offer never blocks; it returns false when the deque is full, and the message is then
        // dropped with only a log line.
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message ${message.what}. Queue size ${queue.size}")
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message ${message.what}. Dropping.")
        }
    }

    fun sendLifecycleEvent(messageCode: Int) {
        val messages = ArrayList<Message>()
        (listeners as LinkedBlockingDeque<Message>).drainTo(messages)
        // The new event gets an empty target, with arg1 and arg2 set to 0, and is placed after
        // every message drained from the queue.
        val message: Message = Message.obtain(null, messageCode, 0, 0)
        messages.add(message)
        // The batch is handed to FlushQueuedMessages on a new scope built from the context in
        // storage, so this call returns without waiting for delivery.
        CoroutineScope(storage as CoroutineContext).launch(block = FlushQueuedMessages(this, messages, null))
    }

    // Re-targets the cached dispatchers when the window index or period id changes.
    fun updateCachedIds(windowIndex: Int, childPeriodId: MediaPeriodId?): Boolean {
        val id = storage
        val source = cache as CompositeMediaSource

        val mediaPeriodId: MediaPeriodId?
        if (childPeriodId != null) {
            // A child period that the composite source cannot map returns false, so the caller
            // drops the event. A null child period stays null and the event applies only at window
            // level.
            mediaPeriodId = source.mediaPeriodIdForChild(id, childPeriodId) ?: return false
        } else {
            mediaPeriodId = null
        }

        val mediaWindowIndex = source.windowIndexForChild(windowIndex, id)
        val dispatcher = module as MediaSourceEventDispatcher
        // A new dispatcher sharing the source's listener list is built only when the window index
        // or period differs, so repeated events for the same child reuse the cached one.
        if (dispatcher.windowIndex != mediaWindowIndex || !MediaUtil.areEqual(
                dispatcher.mediaPeriodId as MediaPeriodId?, mediaPeriodId
            )
        ) {
            this.module = MediaSourceEventDispatcher(
                source.eventDispatcher.listenerAndHandlers as CopyOnWriteArrayList<*>,
                mediaWindowIndex,
                mediaPeriodId
            )
        }

        val drmDispatcher = this.listeners as DrmEventDispatcher
        if (drmDispatcher.windowIndex != mediaWindowIndex || !MediaUtil.areEqual(drmDispatcher.mediaPeriodId, mediaPeriodId)) {
            this.listeners = DrmEventDispatcher(source.drmEventDispatcher.listenerAndHandlers, mediaWindowIndex, mediaPeriodId)
        }

        return true
    }

    companion object {

        @JvmStatic
        fun latestByCode(client: SessionLifecycleClient, inputMessage: List<Message>, length: Int): Message? {
            // Keeps messages whose what equals length, then returns the one with the largest
            // getWhen, or null when none match.
            val filteredMessages = ArrayList<Message>()

            val iterator = inputMessage.iterator()
            while (iterator.hasNext()) {
                val message = iterator.next()
                if (message.what == length) {
                    filteredMessages.add(message)
                }
            }

            val candidates = filteredMessages.iterator()
            if (!candidates.hasNext()) {
                return null
            } else {
                var latestMessage = candidates.next()
                if (candidates.hasNext()) {
                    var latestTime = latestMessage.getWhen()
                    do {
                        val candidate = candidates.next()
                        val candidateTime = candidate.getWhen()
                        // Only a strictly later time replaces the current pick, so with times 5,
                        // 9, 9 the first message at 9 is returned.
                        if (latestTime < candidateTime) {
                            latestMessage = candidate
                            latestTime = candidateTime
                        }
                    } while (candidates.hasNext())
                }
                return latestMessage
            }
        }
    }

    fun adjustMediaLoadData(loadData: MediaLoadData?, mediaPeriodId: MediaPeriodId?): MediaLoadData {
        val source = this.cache as CompositeMediaSource
        val id = this.storage

        // loadData must not be null, or the !! assertion throws.
        val startTime = loadData!!.mediaStartTimeMs
        val adjustedStart = source.mediaTimeForChild(startTime, id)
        val endTime = loadData.mediaEndTimeMs
        val adjustedEnd = source.mediaTimeForChild(endTime, id)

        // When mapping changes neither time, for example 1000 to 1000 and 2000 to 2000, the same
        // instance is returned. Otherwise a new one keeps the data type and track type with the
        // mapped times.
        if (adjustedStart == startTime && adjustedEnd == endTime) {
            return loadData
        } else {
            return MediaLoadData(
                loadData.dataType, loadData.trackType, adjustedStart, adjustedEnd
            )
        }
    }
}
