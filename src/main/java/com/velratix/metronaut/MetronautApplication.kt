/*
 * Runs once per process. It turns on crash collection, starts Koin with mainModule, and then
 * starts the SDK, AppsFlyer analytics, the process lifecycle observer, default user properties and
 * the deep-link holder in that order. startKoin must come first, because every later inject
 * resolves from the started container.
 */
package com.velratix.metronaut

import analytics.AnalyticsManager
import analytics.AppLifeCycleObserver
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AppsFlyerProvider
import app.analytics.AppsFlyerAnalyticsService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.deeplink2.DeepLinksHolder
import di.mainModule
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import support.SdkProvider

class MetronautApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)

        startKoin {
            androidContext(this@MetronautApplication)
            modules(appModule)
        }

        // by inject is lazy, so the instance is only resolved when it is first used on the next
        // line.
        val sdkProvider: SdkProvider by inject()

        sdkProvider.start("2.7.1")

        val appsFlyerAnalytics: AppsFlyerAnalyticsService by inject()

        appsFlyerAnalytics.init()

        val appsFlyerProvider: AppsFlyerProvider by inject()

        appsFlyerProvider.start()

        val lifeCycleObserver: AppLifeCycleObserver by inject()

        ProcessLifecycleOwner.get().lifecycle.addObserver(lifeCycleObserver)

        val analyticsManager: AnalyticsManager by inject()

        analyticsManager.setDefaultUserProperties()

        val deepLinksHolder: DeepLinksHolder by inject()

        deepLinksHolder.initialize(this)
    }

    /**
     * This is set in the constructor, before onCreate runs, so startKoin already has it.
     */
    val appModule = mainModule
}
