/*
 * Holds one shared SuspendResult marker, NO_OWNER, built with type byte 4.
 */
package unnamed;

public abstract class OwnerSentinels {
    public static final SuspendResult NO_OWNER = new SuspendResult("NO_OWNER", (byte) 4);
}
