/*
 * A List type marked RandomAccess whose slice method takes an int and returns another
 * SliceableList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SliceableList extends List, RandomAccess {
    SliceableList slice(int i);
}
