/*
 * Parcelable wrapper around a single Status, returned by getStatus and written as field 1 inside a
 * header-framed parcel; CREATOR is the ParcelCreator chosen by mode 21.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends AbstractSafeParcelable implements HasStatus {

    public static final Parcelable.Creator<StatusResult> CREATOR = new ParcelCreator((byte)21);

    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The offset from beginHeader must go to finishHeader after every field is written, so the
        // header can record the size.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, status, flags);
        ParcelWriter.finishHeader(parcel, start);
    }

}
