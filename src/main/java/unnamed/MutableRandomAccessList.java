/*
 * Abstract list base marked RandomAccess that passes false to FreezableList's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class MutableRandomAccessList extends FreezableList implements RandomAccess {
    protected MutableRandomAccessList() {
        super(false);
    }
}
