/*
 * A LinkedHashMap that rejects null keys and values and can be frozen. When mutable is false,
 * clear, put, putAll and remove each call Check.unsupported before touching the map. equals and
 * hashCode compare byte[] values by content instead of by identity, so two maps holding equal
 * arrays are equal and hash alike. EMPTY is the shared frozen empty instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MutableCheckedMap extends LinkedHashMap {
    public static final MutableCheckedMap EMPTY;
    /**
     * Defaults to false, and only the no-argument constructor sets it to true. A map copied
     * through the Map constructor therefore starts frozen.
     */
    public boolean mutable;

    static {
        MutableCheckedMap map = new MutableCheckedMap();
        EMPTY = map;
        // The constructor leaves EMPTY mutable, so it is frozen only here, after creation.
        map.mutable = false;
    }

    public MutableCheckedMap() {
        this.mutable = true;
    }

    public MutableCheckedMap(Map map) {
        super(map);
    }

    @Override
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the immutable Collections.emptySet() instead of the live entry
        // view.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map) {
            Map map = (Map) obj;
            // The same instance counts as equal without walking its entries.
            if (this != map) {
                if (size() != map.size()) {
                    return false;
                }
                for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                    if (!map.containsKey(entry.getKey())) {
                        return false;
                    }
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Object obj2 = map.get(key);
                    // Arrays.equals is used only when both sides are byte[]. Otherwise
                    // value.equals(obj2) decides, and for an array on only one side that is an
                    // identity check.
                    if (!(value instanceof byte[]) || !(obj2 instanceof byte[])) {
                        if (!value.equals(obj2)) {
                            return false;
                        }
                    } else {
                        byte[] bArr = (byte[]) value;
                        byte[] bArr2 = (byte[]) obj2;
                        if (!Arrays.equals(bArr, bArr2)) {
                            return false;
                        }
                    }
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Set<Map.Entry> hs = entrySet();
        int i4 = 0;
        // Adds up key hash XOR value hash for each entry, the same shape Map.hashCode uses. Arrays
        // are hashed by content here so the result agrees with equals.
        for (Map.Entry entry : hs) {
            int hashCode = hashCodeOf(entry.getKey());
            i4 += hashCode ^ hashCodeOf(entry.getValue());
        }
        return i4;
    }

    public static int hashCodeOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            int hash = ByteHashes.hash(length, 0, length, bArr);
            // A content hash of 0 is replaced by 1, so an array never hashes to 0 here.
            if (hash == 0) {
                return 1;
            }
            return hash;
        }
        if (obj instanceof EnumValue) {
            // EnumValue keys or values go to Check.unsupported, and 0 is returned if that call
            // comes back.
            Check.unsupported();
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        ensureMutable();
        // getClass() throws NullPointerException for a null key or value, so nulls are rejected
        // before the map changes.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        ensureMutable();
        // Every key and value is null-checked before any entry is inserted. If a null turns up
        // partway through, the map is left unchanged.
        for (Object obj : map.keySet()) {
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }

    public final void ensureMutable() {
        if (!this.mutable) {
            Check.unsupported();
        }
    }
}
