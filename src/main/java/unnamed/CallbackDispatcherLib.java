/*
 * One class with two roles, chosen by kind. With kind 1, each event fans out in list order to the
 * mx2 instances held in payload. With kind 2, payload is a PageStateTarget that is told
 * update(false). The no-argument constructor makes a kind 1 dispatcher with an empty list of
 * capacity 3. The other constructor takes any payload and kind, which must match the casts each
 * method makes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;


/**
 * The viewpager2 parts merged into CallbackDispatcher (kind 1 CompositeOnPageChangeCallback, kind 2
 * the FragmentStateAdapter lifecycle enforcer's callback), apart from the app's page handler.
 */
public final class CallbackDispatcherLib extends mx2 {
    public final byte kind;
    public final Object payload;

    public CallbackDispatcherLib() {
        this.kind = (byte) 1;
        this.payload = new ArrayList(3);
    }

    @Override
    public final void a(int state) {
        byte b = this.kind;
        Object obj = this.payload;
        switch (b) {
            case 1:
                try {
                    ArrayList list = (ArrayList) obj;
                    // size is read once before the loop, so a callback added during dispatch is
                    // not reached in this pass.
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object callback = list.get(i);
                        i++;
                        ((mx2) callback).a(state);
                    }
                    return;
                } catch (ConcurrentModificationException e2) {
                    // A concurrent-modification failure is reported through Check.report rather
                    // than thrown, and the rest of the callbacks for this event are skipped.
                    Check.report("Adding and removing callbacks during dispatch to callbacks is not supported", e2);
                    return;
                }
            case 2:
                ((PageStateTarget) obj).update(false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void b(int state, float percent, int bytes) {
        // b has no kind 2 branch, so for any kind but 1 it does nothing.
        switch (this.kind) {
            case 1:
                try {
                    ArrayList list = (ArrayList) this.payload;
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object callback = list.get(i);
                        i++;
                        ((mx2) callback).b(state, percent, bytes);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    Check.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
        }
    }

    @Override
    public final void c(int requestStatus) {
        byte b = this.kind;
        Object obj = this.payload;
        switch (b) {
            case 1:
                try {
                    ArrayList list = (ArrayList) obj;
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object callback = list.get(i);
                        i++;
                        ((mx2) callback).c(requestStatus);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    Check.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                ((PageStateTarget) obj).update(false);
                return;
        }
    }

    /**
     * kind decides how payload is cast: an ArrayList for kind 1, and a PageStateTarget wherever
     * another kind is cast.
     */
    public CallbackDispatcherLib(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }
}
