package app.customtabs

import android.content.ComponentName
import android.net.Uri
import android.os.RemoteException
import app.dispatch.TabsClient
import app.tabs.TabsServiceConnection
import app.tabservice.TabsServiceProxy

/**
 * To connect the Remote Service by implementing ServiceConnection
 */
class CustomTabsConnection : TabsServiceConnection() {
    override fun onServiceConnected(name: ComponentName, customTabsClient: TabsClient) {
        // The session is created before warm-up so a pending URL can be prefetched right away.
        CustomTabsPrefetcher.client = customTabsClient
        CustomTabsPrefetcher.session = customTabsClient.newSession(CustomTabsPrefetcher.callback)
        // Warm-up failure is ignored, and the connection stays usable.
        try {
            (customTabsClient.service as TabsServiceProxy).warmUp()
        } catch (ignore: RemoteException) {}
        CustomTabsPrefetcher.pendingUrl?.let { url ->
            val uri = Uri.parse(url)
            CustomTabsPrefetcher.session?.mayLaunchUrl(uri, null, null)
        }
    }

    /**
     * Everything tied to the lost service is cleared so no stale session or pending request is
     * reused.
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
