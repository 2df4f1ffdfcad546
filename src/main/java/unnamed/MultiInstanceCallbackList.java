/*
 * RemoteCallbackList whose only added behaviour is cleanup: when a registered callback's process
 * dies, the Integer cookie it was registered with is removed from service.b.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class MultiInstanceCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public MultiInstanceCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override // android.os.RemoteCallbackList
    public final void onCallbackDied(IInterface callback, Object cookie) {
        ((InvalidationObserver) callback).getClass();
        // The getClass() calls act only as null checks, so a null callback or cookie throws before
        // anything is removed.
        cookie.getClass();
        service.b.remove((Integer) cookie);
    }
}
