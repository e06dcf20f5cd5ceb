/*
 * Hosts the Compose UI and connects injected subscription, deep-link and Custom Tabs helpers to
 * the activity lifecycle. onCreate keeps the splash screen up while the loader job is busy, binds
 * the optional prefetcher, starts the subscription launcher and asks for a deferred app link, and
 * onDestroy unbinds the prefetcher. onNewIntent lets the subscription launcher consume VIEW links
 * first; any other intent is stored and may be verified. onStart starts a deep-link session, and
 * onStop clears the stored intent.
 */
package com.velratix.metronaut

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import app.link.deeplink.DeepLinkManager
import app.onboarding3.LoaderJobOwner
import experiments.Experiment
import experiments.NetworkMonitor
import app.customtabs.CustomTabsPrefetcher
import app.deeplink2.DeepLinksHolder
import app.login.logging.WebViewLogger
import org.koin.android.ext.android.inject
import app.subscription.SubscriptionLauncher

class MainActivity : ComponentActivity()  {
    private val subscriptionState: SubscriptionLauncher by inject()

    private val branchHandler: DeepLinksHolder by inject()

    private val trackerHolder: DeepLinkManager by inject()

    // Custom Tabs are only warmed up when the feature flag is on
    private val customTabsConnection: CustomTabsPrefetcher? = inject<NetworkMonitor>().value.let {
        // The flag is read once, when the activity object is constructed, so the choice holds for
        // the whole life of this instance.
        if (it.isEnabled(Experiment.CustomTabsWarmIp)) {
            CustomTabsPrefetcher
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val service: LoaderJobOwner by inject()

        val splashScreen = installSplashScreen()
        // The splash screen stays visible for as long as the loader job reports that it is busy.
        splashScreen.setKeepOnScreenCondition {
            service.isBusy()
        }
        // WebView remote debugging follows a build-time flag.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.WEB_DEBUGGING_ENABLED)
        // Content is laid out behind the system bars, so the Compose UI must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (customTabsConnection != null) {
            customTabsConnection?.bind(this)
        }
        setContent {
            MetronautApp()
        }
        subscriptionState.start(this)

        trackerHolder.fetchDeferredAppLink(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (customTabsConnection != null) {
            customTabsConnection?.unbind(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WebViewLogger.log("onNewIntent: data: ${intent.data}")
        val action = intent.action
        val data = intent.data

        if (Intent.ACTION_VIEW == action && data != null) {
            // Subscription redirects are consumed here
            if (subscriptionState.handleDeepLink(data)) {
                // A consumed link is neither stored as the current intent nor verified.
                return
            }
        }

        // Storing the intent makes getIntent return this newer link instead of the launch intent.
        setIntent(intent)

        if (branchHandler.shouldVerifyDeepLink(
                intent
            )
        ) {
            branchHandler.verifyDeepLink(this)
        }
    }

    override fun onStart() {
        super.onStart()
        branchHandler.startSession(
            this
        )
    }

    override fun onStop() {
        super.onStop()
        // After the activity stops, getIntent returns null until a new intent arrives.
        setIntent(null)
    }
}
