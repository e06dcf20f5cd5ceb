/*
 * Receives the Custom Tabs service binding and stores its client and a new session in
 * CustomTabsPrefetcher's shared fields. It then warms up the browser and hints any pending URL,
 * and on disconnect it clears that shared state.
 */
package app.customtabs

import android.content.ComponentName
import android.net.Uri
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * To connect the Remote Service by implementing ServiceConnection
 */
class CustomTabsConnection : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, customTabsClient: CustomTabsClient) {
        CustomTabsPrefetcher.client = customTabsClient
        // The session must be created here, before the pendingUrl block below reads it back from
        // CustomTabsPrefetcher.
        CustomTabsPrefetcher.session = customTabsClient.newSession(CustomTabsPrefetcher.callback)
        try {
            customTabsClient.warmup(0L)
        } catch (ignore: RemoteException) {}
        CustomTabsPrefetcher.pendingUrl?.let { url ->
            val uri = Uri.parse(url)
            // This is skipped when newSession returned null.
            CustomTabsPrefetcher.session?.mayLaunchUrl(uri, null, null)
        }
    }

    /**
     * pendingUrl is left unchanged here.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        CustomTabsPrefetcher.client = null
        CustomTabsPrefetcher.session = null
        CustomTabsPrefetcher.isConnected = false
        CustomTabsPrefetcher.pendingRequest = null
        CustomTabsPrefetcher.pendingResult = null
        CustomTabsPrefetcher.pendingCallback = null
    }
}
