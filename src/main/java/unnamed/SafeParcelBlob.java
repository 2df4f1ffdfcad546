/*
 * Parcelable holding a byte payload and a string tag. It is written as a block with a header, and
 * its CREATOR is an IntValueCreator built with selector 12.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelBlob extends SafeParcelableBase implements ParcelResult {
    public static final Parcelable.Creator<SafeParcelBlob> CREATOR = new IntValueCreator((byte) 12);
    public final byte[] payload;
    public final String tag;

    public SafeParcelBlob(String str, byte[] bArr) {
        this.payload = bArr;
        this.tag = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position is kept so finishObjectHeader can complete the block once fields 1
        // and 2 are written.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeByteArray(parcel, 1, this.payload);
        ParcelWriter.writeString(parcel, 2, this.tag);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
