/*
 * Builds reflective atomic updaters for the reference fields of WaiterNode and Signal, so those
 * fields can be read, set and compare-and-set in place without wrapping them in atomic objects;
 * the updaters are static and shared by every instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters extends AbstractFutureBase {
    public static final AtomicReferenceFieldUpdater<WaiterNode, Thread> threadFieldUpdater;
    public static final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> ownerFieldUpdater;
    public static final AtomicReferenceFieldUpdater<Signal, WaiterNode> signalNextFieldUpdater;
    public static final AtomicReferenceFieldUpdater<Signal, Callback2> signalStateFieldUpdater;
    public static final AtomicReferenceFieldUpdater<Signal, Object> signalValueFieldUpdater;

    static {
        // Field names are passed as strings, so renaming a field in WaiterNode or Signal makes
        // newUpdater throw during class initialization; each named field must also be volatile and
        // of the declared type.
        threadFieldUpdater = AtomicReferenceFieldUpdater.newUpdater((Class) WaiterNode.class, (Class) Thread.class, "a");
        ownerFieldUpdater = AtomicReferenceFieldUpdater.newUpdater((Class) WaiterNode.class, (Class) WaiterNode.class, "b");
        signalNextFieldUpdater = AtomicReferenceFieldUpdater.newUpdater((Class) Signal.class, (Class) WaiterNode.class, "c");
        signalStateFieldUpdater = AtomicReferenceFieldUpdater.newUpdater((Class) Signal.class, (Class) Callback2.class, "b");
        signalValueFieldUpdater = AtomicReferenceFieldUpdater.newUpdater((Class) Signal.class, (Class) Object.class, "a");
    }
}
