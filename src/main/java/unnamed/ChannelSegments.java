/*
 * Walks a linked chain of segments from start to the first segment that is not removed and whose
 * id is at least the requested id. When the chain ends it appends a new segment made by
 * createNext, and it returns CLOSED_MARKER as soon as a link holds that marker.
 */
package unnamed;

public abstract class ChannelSegments {
    public static final SuspendResult CLOSED_MARKER = new SuspendResult("CLOSED", (byte) 4);

    public static final Object findSegment(Scope2 start, long id, SuspendFunction2 createNext) {
        Scope2 cur = start;
        while (true) {
            if (cur.id >= id && !cur.isRemoved()) {
                break;
            }
            Object n = UnsafeAccess.UNSAFE.getObjectVolatile(cur, SegmentNode.NEXT_OFFSET);
            if (n == CLOSED_MARKER) {
                return CLOSED_MARKER;
            }
            if (n == null) {
                // The new successor gets the next id after cur and is told its predecessor.
                Scope2 tmp = (Scope2) createNext.invoke(cur.id + 1, cur);
                while (true) {
                    // Only one thread can install a successor here; a thread that loses the swap
                    // sees a non-null link and restarts the walk from the same segment.
                    if (UnsafeAccess.UNSAFE.compareAndSwapObject(cur, SegmentNode.NEXT_OFFSET, null, tmp)) {
                        // A segment already marked removed has remove() called once it has a
                        // successor.
                        if (cur.isRemoved()) {
                            cur.remove();
                        }
                        cur = tmp;
                        break;
                    } else if (UnsafeAccess.UNSAFE.getObjectVolatile(cur, SegmentNode.NEXT_OFFSET) != null) {
                        break;
                    }
                }
            } else {
                cur = (Scope2) n;
            }
        }
        return cur;
    }
}
