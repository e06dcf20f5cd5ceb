/*
 * The product-analytics SDK's tracker, under the name the app casts its AnalyticsRepository to:
 * the stand-in (AnalyticsRepositoryStandIn) is that tracker here.
 */
package app.analytics.tracker

typealias AnalyticsTracker = app.analytics.AnalyticsRepositoryStandIn
