/*
 * Immutable holder pairing an EntryKey and an EntryValue with an int index.
 */
package unnamed;

public final class KeyedEntry {
  public final EntryKey key;
  public final int index;
  public final EntryValue value;

  public KeyedEntry(EntryKey key, int index, EntryValue value) {
    this.key = key;
    this.index = index;
    this.value = value;
  }
}
