/*
 * Ties a CacheTrimmer to network-change monitoring over a lifecycle: onStart adds it to the
 * registry for the application context and lets the registry register if needed, and onStop
 * removes it and unregisters the network callback once no listeners remain. Both steps lock the
 * registry, so add, remove and the registered flag change together.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

public final class ConnectivityListener implements LifecycleAware {

    public final Context appContext;
    public final CacheTrimmer listener;

    public ConnectivityListener(Context ctx, CacheTrimmer listener) {
        // Keeps the application context so the registry lookup uses the same context whatever ctx
        // was passed in.
        this.appContext = ctx.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        CacheTrimmer added = this.listener;
        synchronized(registry) {
            ((HashSet)registry.listeners).add(added);
            registry.registerIfNeeded();
        }
    }

    @Override
    public final void onStop() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        CacheTrimmer cacheTrimmer = this.listener;
        synchronized(registry) {
            ((HashSet)registry.listeners).remove(cacheTrimmer);
            if(registry.registered) {
                if(((HashSet)registry.listeners).isEmpty()) {
                    TaggedSlot monitor = (TaggedSlot)registry.monitor;
                    LazyValue managerValue = (LazyValue)monitor.second;
                    ConnectivityManager m = (ConnectivityManager)managerValue.get();
                    NetworkChangeCallback callback = (NetworkChangeCallback)monitor.third;
                    m.unregisterNetworkCallback(callback);
                    registry.registered = false;
                }
            }
        }
    }
}
