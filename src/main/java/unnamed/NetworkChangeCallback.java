/*
 * Sends Android network callbacks to one of several targets, chosen by the kind byte fixed at
 * construction. Each branch casts target to the type its kind expects, so a mismatched pair fails
 * with ClassCastException only when a callback arrives. Kind 0 reports to a constraint Callback,
 * kind 1 updates a NetworkStateMonitor, kind 2 posts an AvailabilityTask to the main handler, kind
 * 3 caches the latest network and capabilities under the holder's lock, kind 4 launches
 * timestamped jobs on a record's scope, and kind 5 makes an auto-detect notifier recheck the
 * connection type. Callbacks a kind does not handle mostly fall back to the platform default, but
 * onLost and onLinkPropertiesChanged route kind 5 through onAvailable.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import org.chromium.net.NetworkChangeNotifierAutoDetect;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    // Selects which kind of target receives the callbacks
    public final byte kind;
    public final Object target;
    /**
     * The single-argument constructor stores this kind, paired with a Callback target.
     */
    public static final int DEFAULT_KIND = 0;

    /**
     * Nothing checks that kind and target's type belong together; the caller must keep them
     * matched.
     */
    public NetworkChangeCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    // DEFAULT_KIND ctor
    public NetworkChangeCallback(Callback target) {
        this.kind = (byte) DEFAULT_KIND;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        switch (this.kind) {
            case 2:
                {
                    // Kind 2 reports availability as true, and the task runs later on the main
                    // thread rather than on the callback thread.
                    AvailabilityTask task = new AvailabilityTask(this, true);
                    HandlerProvider.mainHandler().post(task);
                    return;
                }
            case 4:
                {
                    ads_mobile_sdk.ConnectionRecord record = (ads_mobile_sdk.ConnectionRecord) this.target;
                    // elapsedRealtime keeps counting through deep sleep, and its milliseconds are
                    // turned into a duration that is stamped on the job.
                    long timestamp = DurationMath.toDuration(SystemClock.elapsedRealtime(), TimeUnitKind.MILLISECONDS);
                    ads_mobile_sdk.CoroutineLauncher.launch(record.scope, null, new ads_mobile_sdk.NetworkAvailableJob(record, timestamp, network, null), 3);
                    return;
                }
            case 5:
                {
                    NetworkChangeNotifierAutoDetect autoDetect = ((NetworkChangeNotifierAutoDetect) this.target);
                    // Once the notifier is unregistered, late callbacks are dropped.
                    if (autoDetect.mRegistered) {
                        autoDetect.connectionTypeChanged();
                    }
                    return;
                }
            default:
                // Kinds 0, 1 and 3 ignore availability and act in onCapabilitiesChanged instead.
                super.onAvailable(network);
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (this.kind) {
            case 0:
                {
                    WorkLogger.get().debug(ConstraintLogTags.TAG, "NetworkRequestConstraintController onLost callback");
                    ((Callback) this.target).invoke(new ConstraintsNotMet(7));
                    return;
                }
            case 1:
                {
                    WorkLogger.get().debug(NetworkLogTags.TAG, "Network connection lost");
                    ((NetworkStateMonitor) this.target).updateValue(new NetworkState(false, false, false, false, false));
                    return;
                }
            case 2:
                {
                    AvailabilityTask task = new AvailabilityTask(this, false);
                    HandlerProvider.mainHandler().post(task);
                    return;
                }
            case 3:
                // The holder is cleared only if the lost network is the one it cached, so losing
                // another network keeps the current one. The lock makes the check and both clears
                // atomic against the writes in onCapabilitiesChanged.
                synchronized ((ads_mobile_sdk.NetworkHolder) this.target) {
                    if (network.equals(((ads_mobile_sdk.NetworkHolder) this.target).network)) {
                        ads_mobile_sdk.NetworkHolder holder = (ads_mobile_sdk.NetworkHolder) this.target;
                        holder.network = null;
                        holder.capabilities = null;
                    }
                }
                return;
            case 4:
                {
                    ads_mobile_sdk.ConnectionRecord record = (ads_mobile_sdk.ConnectionRecord) this.target;
                    long timestamp = DurationMath.toDuration(SystemClock.elapsedRealtime(), TimeUnitKind.MILLISECONDS);
                    // Unlike the available and capabilities jobs, the lost job gets no Network
                    // argument.
                    ads_mobile_sdk.CoroutineLauncher.launch(record.scope, null, new ads_mobile_sdk.NetworkLostJob((byte) 0, timestamp, null, record), 3);
                    return;
                }
            default:
                // Kind 5 lands here and treats a loss like availability by rechecking the
                // connection type. Any other kind ends in the platform's default onAvailable.
                onAvailable(null);
                return;
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 0:
                {
                    WorkLogger.get().debug(ConstraintLogTags.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback");
                    ((Callback) this.target).invoke(ConstraintsMet.INSTANCE);
                    return;
                }
            case 1:
                {
                    WorkLogger.get().debug(NetworkLogTags.TAG, "Network capabilities changed: " + networkCapabilities);
                    NetworkStateMonitor monitor = (NetworkStateMonitor) this.target;
                    // The new state comes from activeNetworkState using the monitor's connectivity
                    // manager and stored blocked flag, not from the networkCapabilities argument.
                    monitor.updateValue(NetworkLogTags.activeNetworkState(monitor.connectivityManager, monitor.blocked));
                    return;
                }
            case 3:
                // Overwrites the cached pair every time, so the last network to report
                // capabilities wins. Both fields change under one lock, so readers that lock the
                // holder see a matching pair.
                synchronized ((ads_mobile_sdk.NetworkHolder) this.target) {
                    ((ads_mobile_sdk.NetworkHolder) this.target).network = (network);
                    ((ads_mobile_sdk.NetworkHolder) this.target).capabilities = (networkCapabilities);
                }
                return;
            case 4:
                {
                    ads_mobile_sdk.ConnectionRecord record = (ads_mobile_sdk.ConnectionRecord) this.target;
                    long timestamp = DurationMath.toDuration(SystemClock.elapsedRealtime(), TimeUnitKind.MILLISECONDS);
                    ads_mobile_sdk.CoroutineLauncher.launch(record.scope, null, new ads_mobile_sdk.CapabilitiesChangedJob(record, timestamp, network, networkCapabilities, null), 3);
                    return;
                }
            default:
                // Kinds 2 and 5 ignore capability changes.
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
        }
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        switch (this.kind) {
            case 1:
                {
                    // Changes on any network other than the connectivity manager's active one are
                    // ignored.
                    if (!network.equals(((NetworkStateMonitor) this.target).connectivityManager.getActiveNetwork())) {
                        return;
                    }
                    WorkLogger.get().debug(NetworkLogTags.TAG, "Network blocked status changed: " + blocked);
                    NetworkStateMonitor monitor = (NetworkStateMonitor) this.target;
                    Object current = monitor.currentState;
                    // The snapshot is taken before the lock. If no state has been published yet,
                    // it is computed fresh.
                    NetworkState state = (NetworkState) (current == null ? monitor.computeValue() : current);
                    synchronized (monitor.lock) {
                        // An unchanged flag returns early, so observers get no duplicate update.
                        // Only the flag write is locked; the new state is published after the lock
                        // is released.
                        if (monitor.blocked == blocked) {
                            return;
                        }
                        monitor.blocked = (blocked);
                    }
                    ObservedStateTracker tracker = (NetworkStateMonitor) this.target;
                    // Keeps the other four flags from the snapshot and replaces only blocked.
                    tracker.updateValue(new NetworkState(state.connected, state.validated, state.metered, state.notRoaming, blocked));
                    return;
                }
            default:
                // Only kind 1 tracks blocked status.
                super.onBlockedStatusChanged(network, blocked);
                return;
        }
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        switch (this.kind) {
            case 5:
                // Link changes such as new addresses or routes make kind 5 recheck the connection
                // type through onAvailable.
                onAvailable(null);
                return;
            default:
                super.onLinkPropertiesChanged(network, linkProperties);
                return;
        }
    }
}
