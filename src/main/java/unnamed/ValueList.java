/*
 * A raw List that also exposes a value through getValueAt, which takes no index.
 */
package unnamed;

import java.util.List;

public interface ValueList extends List {
    Object getValueAt();
}
