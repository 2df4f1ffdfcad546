/*
 * Static settings built once at class load. MAX_SPIN_CYCLES and SEGMENT_SIZE are read through
 * PropertyDefaults under kotlinx.coroutines.semaphore property names. The four named NamedMarker
 * objects are PERMIT, TAKEN, BROKEN and CANCELLED.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = PropertyDefaults.intProperty(100, "kotlinx.coroutines.semaphore.maxSpinCycles", 12);
    /**
     * Each marker is a separate instance, built with the same type byte 4.
     */
    public static final NamedMarker permitState = new NamedMarker("PERMIT", (byte) 4);
    public static final NamedMarker takenState = new NamedMarker("TAKEN", (byte) 4);
    public static final NamedMarker brokenState = new NamedMarker("BROKEN", (byte) 4);
    public static final NamedMarker cancelledState = new NamedMarker("CANCELLED", (byte) 4);
    public static final int SEGMENT_SIZE = PropertyDefaults.intProperty(16, "kotlinx.coroutines.semaphore.segmentSize", 12);
}
