/*
 * Enumerates five assist modes, in their declared ordinal order.
 */
package unnamed;

public enum AssistMode {
    Organize,
    Summary,
    Bulletize,
    Extract,
    Continue
}
