/*
 * Parcelable configuration record with a sequence number, an array of ConfigItem entries and an
 * optional sorted array of names. The constructor builds a key-ordered TreeMap from the entries.
 * equals and toString read that map, while writeToParcel writes the original entries array.
 * Instances order themselves by sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public final class ConfigurationInfo extends SafeParcelBase implements Comparable {
    /**
     * Shared creator; it is built with kind 11, which selects the type it reads back from a
     * parcel.
     */
    public static final Parcelable.Creator<ConfigurationInfo> CREATOR = new ParcelCreator((byte) 11);
    /**
     * Keyed by ConfigItem.key. When two entries share a key, the later one in the array replaces
     * the earlier, so the map can hold fewer items than entries.
     */
    public final TreeMap itemsByKey;
    public final int sequence;
    public final String[] names;
    public final ConfigItem[] entries;

    public ConfigurationInfo(int sequence, ConfigItem[] entries, String[] names) {
        this.sequence = sequence;
        this.entries = entries;
        this.itemsByKey = new TreeMap();
        for (ConfigItem item : entries) {
            this.itemsByKey.put(item.key, item);
        }
        this.names = names;
        // Arrays.sort works in place, so the caller's array is reordered too. A null names array
        // is kept as null.
        if (names != null) {
            Arrays.sort(names);
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Orders by sequence through the sign of the difference, so sequence 5 against 3 gives 2
        // and this sorts after.
        return this.sequence - ((ConfigurationInfo) obj).sequence;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConfigurationInfo)) {
            return false;
        }
        ConfigurationInfo other = (ConfigurationInfo) obj;
        // Compares the keyed map, not the entries array, so entry order and overwritten duplicate
        // keys do not affect equality. The names arrays are compared after both were sorted.
        return this.sequence == other.sequence && ThemeAttributes.objectsEqual(this.itemsByKey, other.itemsByKey) && Arrays.equals(this.names, other.names);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Configuration(");
        sb.append(this.sequence);
        sb.append(", (");
        // Iterates the TreeMap, so items print in ascending key order.
        for (ConfigItem item : (Collection<ConfigItem>) this.itemsByKey.values()) {
            sb.append(item);
            sb.append(", ");
        }
        sb.append("), (");
        String[] strArr = this.names;
        if (strArr != null) {
            for (int i = 0; i < strArr.length; i++) {
                sb.append(strArr[i]);
                sb.append(", ");
            }
        } else {
            sb.append("null");
        }
        sb.append("))");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int o = ParcelWriter.beginObject(parcel, 20293);
        // Field 2 is the sequence, written with a 4-byte header for the int. Field 3 is the
        // entries array.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.sequence);
        ParcelWriter.writeTypedArray(parcel, 3, this.entries, flags);
        String[] strArr = this.names;
        // The names field 4 is written only when names is non-null. A reader therefore sees it
        // absent rather than empty.
        if (strArr != null) {
            int o2 = ParcelWriter.beginObject(parcel, 4);
            parcel.writeStringArray(strArr);
            ParcelWriter.finishObject(parcel, o2);
        }
        ParcelWriter.finishObject(parcel, o);
    }
}
