/*
 * Parcelable wrapper around one int that compares by value. writeToParcel frames the value between
 * ParcelWriter header calls, and CREATOR, an IntValueCreator built with id 25, is the
 * Parcelable.Creator used for reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ParcelableInt extends BaseSafeParcelable {
    public static final Parcelable.Creator<ParcelableInt> CREATOR = new IntValueCreator((byte) 25);
    public final int value;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ParcelableInt) {
            ParcelableInt parcelableInt = (ParcelableInt) obj;
            return this.value == parcelableInt.value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash over one element is 31 plus that element's hash, so value 5 gives 36. Equal
        // values always hash equally, which keeps this consistent with equals.
        return Objects.hash(new Object[]{Integer.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must be passed to endHeader after every field is
        // written, so these two calls stay paired around the field writes.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.value);

        ParcelWriter.endHeader(parcel, beginHeader);
    }

    public ParcelableInt(int value) {
        this.value = value;
    }
}
