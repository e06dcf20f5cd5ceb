/*
 * Lazily creates one AnalyticsCache per process and hands it out under a lock on INSTANCE. The
 * cache is built with false and the application context, falling back to the given context when
 * getApplicationContext returns null.
 */
package app.cache2;

import app.analytics.cache.AnalyticsCache;

import android.content.Context;

public final class CacheHolder {
    public static final CacheHolder INSTANCE;
    public AnalyticsCache instance;

    static {
        INSTANCE = new CacheHolder();
    }

    public static AnalyticsCache getInstance(Context context) {
        CacheHolder cacheHolder = INSTANCE;
        // The lock makes concurrent first calls build only one cache; later calls return that same
        // cache whatever context they pass.
        synchronized (cacheHolder) {
            if (cacheHolder.instance == null) {
                Context appContext = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;
                cacheHolder.instance = new AnalyticsCache(false, appContext);
            }
            return cacheHolder.instance;
        }
    }
}
