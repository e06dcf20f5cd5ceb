package app.identity

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Manages the current identity state and notifies listeners of identity changes.
 *
 * @property identityStorage The storage used to persist identity information.
 */
internal class IdentityManager(
    private val identityStorage: IdentityStorage,
) {
    /**
     * A fair lock hands access to waiting threads in arrival order.
     */
    private val lock = ReentrantReadWriteLock(true)
    private var identity = Identity(
        userId = null,
        deviceId = null,
    )
    private var initialized = false
    private val listeners = mutableSetOf<IdentityListener>()
    private val listenersLock = Any()
    private val updateLock = Any()

    // Loads the stored identity once all fields are set up.
    init {
        // Runs after the fields above are set. With the Initialized type nothing is written back
        // to storage, and no listener is registered yet.
        setIdentity(
            Identity(
                userId = identityStorage.userIdOrNull(),
                deviceId = identityStorage.deviceIdOrNull(),
            ),
            LoadState.Initialized
        )
    }

    /**
     * Returns the current identity.
     */
    fun getIdentity(): Identity {
        lock.read {
            return identity
        }
    }

    /**
     * Sets the identity.
     *
     * @param identity The new identity to set.
     * @param updateType The type of update that produced the new identity.
     */
    fun setIdentity(
        identity: Identity,
        updateType: LoadState
    ) {
        synchronized(updateLock) {
            val previousIdentity = getIdentity()
            lock.write {
                this.identity = identity
                if (updateType == LoadState.Initialized) {
                    this.initialized = true
                }
            }
            if (identity != previousIdentity) {
                // Listeners are called on a snapshot, so they may add or remove listeners without
                // holding listenersLock.
                val listeners = synchronized(listenersLock) {
                    listeners.toSet()
                }
                // Loaded values came from storage, so only other updates persist.
                if (updateType != LoadState.Initialized) {
                    if (identity.userId != previousIdentity.userId) {
                        // A null id is stored as an empty string.
                        identityStorage.storeUserId(identity.userId.orEmpty())
                    }
                    if (identity.deviceId != previousIdentity.deviceId) {
                        identityStorage.storeDeviceId(identity.deviceId.orEmpty())
                    }
                }
                listeners.forEach { listener ->
                    if (identity.userId != previousIdentity.userId) {
                        listener.onUserIdChange(identity.userId)
                    }
                    if (identity.deviceId != previousIdentity.deviceId) {
                        listener.onDeviceIdChange(identity.deviceId)
                    }
                    // Runs once per listener for any change, after the per-field callbacks.
                    listener.onIdentityChanged(identity, updateType)
                }
            }
        }
    }
}
