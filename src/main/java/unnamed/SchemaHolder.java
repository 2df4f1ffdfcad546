/*
 * Builds a single TypeEntry from TypeRegistry.DEFAULT and 6 when the class first loads.
 */
package unnamed;

public final class SchemaHolder {
  public static final TypeEntry ENTRY;

  static {
    TypeDescriptor descriptor = TypeRegistry.DEFAULT;
    ENTRY = new TypeEntry(descriptor, 6);
  }
}
