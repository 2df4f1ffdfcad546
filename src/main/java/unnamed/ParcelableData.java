/*
 * Holds seven values written to a parcel in the safe-parcelable layout: writeToParcel opens an
 * object header, writes each field under ids 1 to 7 in order, then closes the header. CREATOR, an
 * IntValueCreator, is the reader the platform uses to rebuild instances, so ids and types here
 * must stay in step with it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableData> CREATOR = new IntValueCreator((byte) 15);
    public final String title;
    public final float scale;
    public final int count;
    public final float ratio;
    public final Bundle extras;
    public final ParcelableOptions options;
    public final ArrayList items;

    public ParcelableData(String title, float scale, int count, float ratio, Bundle extras, ParcelableOptions options, ArrayList items) {
        this.title = title;
        this.scale = scale;
        this.count = count;
        this.ratio = ratio;
        this.extras = extras;
        this.options = options;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be passed to finishObjectHeader after the last field.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.title);
        // The float and int fields get an explicit field header with their id and size 4 before
        // the raw value is written.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeFloat(this.scale);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeFloat(this.ratio);
        ParcelWriter.writeBundle(parcel, 5, this.extras);
        ParcelWriter.writeParcelable(parcel, 6, this.options, i);
        // Field 7 is the last one written before the object header is closed.
        ParcelWriter.writeList(parcel, 7, this.items);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
