/*
 * Shows every other slot of an array as a read-only list of the given length: index i reads
 * elements[2i], or elements[2i+1] when valueFirst is set.
 */
package unnamed;

import java.util.Objects;

public final class AlternatingElementList extends ImmutableListBase {
  public final transient Object[] elements;
  public final transient boolean valueFirst;
  public final transient int length;

  public AlternatingElementList(Object[] elements, int input, int length) {
    this.elements = elements;
    this.valueFirst = input != 0;
    this.length = length;
  }

  @Override
  public boolean isPartialView() {
    return true;
  }

  @Override
  public Object get(int inIndex) {
    Preconditions2.checkIndex(inIndex, length);
    // For example, with valueFirst set, index 2 reads elements[5]; a null slot throws from
    // requireNonNull instead of being returned.
    return Objects.requireNonNull(elements[(inIndex << 1) + (valueFirst ? 1 : 0)]);
  }

  @Override
  public int size() {
    return length;
  }
}
