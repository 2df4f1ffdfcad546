/*
 * A ContextHolder subclass with one DatabaseHelper, built with 28, that every instance shares.
 */
package unnamed;

public final class SharedHelperHolder extends ContextHolder {
  public static final DatabaseHelper SHARED_HELPER = new DatabaseHelper((byte) 28);

  public SharedHelperHolder(HolderContext context) {
    super(context);
  }
}
