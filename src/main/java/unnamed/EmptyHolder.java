package unnamed;

/**
 * Final HolderBase subtype that declares no fields or methods of its own.
 */
public final class EmptyHolder extends HolderBase {}
