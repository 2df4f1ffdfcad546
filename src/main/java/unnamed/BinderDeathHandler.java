/*
 * Handles the death of a remote binder for its owner. Unless owner.j holds a value, it fails the
 * task of each request in owner.d and each task in owner.e with a RemoteException naming owner.c,
 * then empties both collections.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;

import ads_mobile_sdk.bi3;
import ads_mobile_sdk.ra;
import ads_mobile_sdk.sc3;

public final class BinderDeathHandler
implements IBinder.DeathRecipient {
    public final bi3 owner;

    public BinderDeathHandler(bi3 owner) {
        this.owner = owner;
    }

    @Override
    public final void binderDied() {
        bi3 service = this.owner;
        ra logger = service.b;
        logger.a("reportBinderDeath");
        // Continues only while owner.j holds null; otherwise Checks.reportIllegalState is called
        // and nothing is failed.
        if (service.j.get() == null) {
            service.b.a("%s : Binder has died.", new Object[]{service.c});
            // Fails every pending request and every waiting task.
            ArrayList pending = service.d;
            int size = pending.size();
            for (int i = 0; i < size; i++) {
                sc3 request = (sc3)pending.get(i);
                // A fresh exception is built for each request, and requests whose task is null are
                // skipped.
                RemoteException exception = new RemoteException(StringHelpers.buildMessage(new StringBuilder(), service.c, " : Binder has died."));
                TaskSource task = request.a;
                if (task != null) {
                    task.setError(exception);
                }
            }
            // Emptied after the loop so each request is failed once.
            service.d.clear();
            // The task set is failed and cleared while the lock on owner.f is held, so other code
            // that synchronizes on it sees the set either fully before or fully after.
            synchronized (service.f) {
                for (TaskSource task : (HashSet<TaskSource>)service.e) {
                    task.setError(new RemoteException(service.c + " : Binder has died."));
                }
                service.e.clear();
            }
            return;
        }
        Checks.reportIllegalState();
    }
}
