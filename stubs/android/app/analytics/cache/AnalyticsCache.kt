// Stand-in for the product-analytics SDK's on-device cache (the SDK is not served here): CacheHolder
// keeps one for the application; the events themselves are kept by AnalyticsRepositoryStandIn.
package app.analytics.cache

import android.content.Context

class AnalyticsCache(val flag: Boolean, val context: Context)
