/*
 * Relays each available and lost callback to the static NetworkTracker.onConnectivityChange,
 * passing the owner tracker, the network and true or false, so the tracker handles both directions
 * in one place.
 */
package app.cache;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Forwards network availability callbacks to the owning tracker.
 */
public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {

    public final NetworkTracker owner;

    public NetworkCallbackAdapter(NetworkTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkTracker.onConnectivityChange(owner, network, true);
    }

    @Override
    public final void onLost(Network network) {
        NetworkTracker.onConnectivityChange(owner, network, false);
    }
}
