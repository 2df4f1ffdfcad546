/*
 * Keeps entries in a name-keyed map, plus a list of names in the order they were first requested.
 * The constructor files each backend under its non-empty name, and on a duplicate name it logs an
 * error and throws. listsFor returns the list stored under a name, creating it on first use.
 * findRegisteredTypes walks those lists in first-request order to collect matching value types.
 * Both lookup methods are synchronized on the registry instance.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class BackendRegistry {
    public final ArrayList order = new ArrayList();
    public final HashMap backendsByName = new HashMap();

    public BackendRegistry() {
    }

    public BackendRegistry(ArrayList backendList) {
        List emptyList = Collections.EMPTY_LIST;
        for (Backend backend : (ArrayList<Backend>) backendList) {
            // Backends with a null or empty name are skipped with a warning rather than stored.
            if (TextUtils.isEmpty(backend.name())) {
                Log.w("MobStore.FileStorage", "Cannot register backend, name empty");
            } else {
                Backend put = (Backend) backendsByName.put(backend.name(), backend);
                if (put != null) {
                    String canonicalName = put.getClass().getCanonicalName();
                    String canonicalName2 = backend.getClass().getCanonicalName();
                    // The 30 extra chars are the literals "Cannot override Backend " (24) and "
                    // with " (6).
                    int capacity = String.valueOf(canonicalName).length() + 30 + String.valueOf(canonicalName2).length();
                    Logger2.error(StringConcat.join(new StringBuilder(capacity), "Cannot override Backend ", canonicalName, " with ", canonicalName2));
                    throw null;
                }
            }
        }
        Iterator it = emptyList.iterator();
        if (it.hasNext()) {
            throw LogFormatter.buildException(it);
        }
        order.addAll(emptyList);
    }

    /**
     * The name is appended to order only once, so later calls keep its original rank. The empty
     * list stored here is the same instance later calls return, so callers can add entries to it.
     */
    public final synchronized List listsFor(String str) {
        if (!order.contains(str)) {
            order.add(str);
        }
        List list = (List) backendsByName.get(str);
        if (list != null) {
            return list;
        }
        ArrayList arrayList2 = new ArrayList();
        backendsByName.put(str, arrayList2);
        return arrayList2;
    }

    /**
     * An entry matches when its keyType accepts key and returnType accepts its valueType. For
     * example, key Integer and returnType Number match an entry Number→Long and add Long.
     * Duplicates are dropped, and the result keeps first-found order.
     */
    public final synchronized ArrayList findRegisteredTypes(Class key, Class returnType) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = order.iterator();
        while (it.hasNext()) {
            List list = (List) this.backendsByName.get((String) it.next());
            if (list != null) {
                Iterator it2 = list.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    TypeConverterEntry typeConverterEntry = (TypeConverterEntry) it2.next();
                    if (typeConverterEntry.keyType.isAssignableFrom(key) && returnType.isAssignableFrom(typeConverterEntry.valueType) && !arrayList.contains(typeConverterEntry.valueType)) {
                        arrayList.add(typeConverterEntry.valueType);
                    }
                }
            }
        }
        return arrayList;
    }
}
