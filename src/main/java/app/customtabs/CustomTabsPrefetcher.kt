package app.customtabs

import android.content.Context
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession

/**
 * The process's one connection to the browser's Custom Tabs service. Once the session exists,
 * [pendingUrl] is handed to it so the page loads before the tab opens.
 */
object CustomTabsPrefetcher {
    var client: CustomTabsClient? = null
    var session: CustomTabsSession? = null
    val callback = CustomTabsCallback()
    var pendingUrl: String? = null
    var isConnected = false
    var pendingRequest: Any? = null
    var pendingResult: Any? = null
    var pendingCallback: Any? = null
    private var connection: CustomTabsConnection? = null

    fun bind(context: Context) {
        if (connection != null) return
        // Without a browser that offers Custom Tabs there is nothing to bind to.
        val packageName = CustomTabsClient.getPackageName(context, null) ?: return
        val connection = CustomTabsConnection()
        isConnected = CustomTabsClient.bindCustomTabsService(context, packageName, connection)
        if (isConnected) this.connection = connection
    }

    fun unbind(context: Context) {
        val connection = connection ?: return
        context.unbindService(connection)
        this.connection = null
        // An unbind does not call onServiceDisconnected, so its state is cleared here.
        client = null
        session = null
        isConnected = false
    }
}
