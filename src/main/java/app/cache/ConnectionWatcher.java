package app.cache;

/**
 * Reports whether a network connection is available and releases its listeners on shutdown.
 */
public interface ConnectionWatcher {

    /**
     * @return true if a network is currently regarded as available.
     */
    boolean isConnected();

    /**
     * Releases the internal listener registrations.
     */
    void shutdown();
}
