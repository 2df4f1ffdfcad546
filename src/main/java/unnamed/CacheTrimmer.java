/*
 * When onConnectivityChanged reports true, restarts each tracked load request that is neither
 * complete nor cleared, holding the manager's lock for the whole pass; a false report does
 * nothing.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CacheTrimmer implements ConnectivityCallback {
    public final LoadRequestManager lock;
    public final LoadRequestTracker state;

    public CacheTrimmer(LoadRequestManager lock, LoadRequestTracker state) {
        this.lock = lock;
        this.state = state;
    }

    @Override
    public final void onConnectivityChanged(boolean isVisible) {
        if (isVisible) {
            synchronized (this.lock) {
                LoadRequestTracker state = this.state;
                // The loop walks a snapshot of the request set rather than the live set.
                Iterator<LoadRequest> it =
                        CollectionUtils.snapshot((Set) state.requests).iterator();
                while (it.hasNext()) {
                    LoadRequest request = it.next();
                    if (!request.isComplete() && !request.isCleared()) {
                        // Each request is cleared before it restarts; while the tracker is paused,
                        // the request is queued in pendingRequests instead of begun.
                        request.clear();
                        if (!state.paused) {
                            request.begin();
                        } else {
                            ((HashSet) state.pendingRequests).add(request);
                        }
                    }
                }
            }
        }
    }
}
