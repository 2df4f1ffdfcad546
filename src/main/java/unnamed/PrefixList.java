/*
 * List with random access that can return a list of its leading elements.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface PrefixList<E> extends List<E>, RandomAccess {
  PrefixList<E> takeFirst(int numElements);
}
