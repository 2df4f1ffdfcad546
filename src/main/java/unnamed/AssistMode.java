package unnamed;

/**
 * Declaration order sets ordinal() and the order of values().
 */
public enum AssistMode {
    ORGANIZE,
    SUMMARY,
    BULLET,
    TODO,
    CONTINUE
}
