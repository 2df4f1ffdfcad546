/*
 * Unregisters a network callback from ConnectivityManager only while the shared registered flag is
 * true, logging the step, and returns Marker.INSTANCE in either case.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkCallbackUnregisterTask implements Runnable0 {
    public final BooleanFlag registered;
    public final ConnectivityManager connectivityManager;
    public final NetworkChangeCallback callback;

    public NetworkCallbackUnregisterTask(BooleanFlag registered, ConnectivityManager connectivityManager, NetworkChangeCallback callback) {
        this.registered = registered;
        this.connectivityManager = connectivityManager;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        BooleanFlag registered = this.registered;
        ConnectivityManager connectivityManager = this.connectivityManager;
        NetworkChangeCallback callback = this.callback;
        // The flag is only read here, never changed.
        if (registered.value) {
            Logger3 logger = Logger3.get();
            logger.debug(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister callback");
            // After this call, this manager no longer sends network events to callback.
            connectivityManager.unregisterNetworkCallback(callback);
        }
        return Marker.INSTANCE;
    }
}
