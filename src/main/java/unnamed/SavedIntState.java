package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedIntState extends ParcelRecordE {
    public static final Parcelable.Creator<SavedIntState> CREATOR =
            new SavedStateCreator((byte) 20);


    /**
     * Saves a value with an empty superclass state.
     *
     * @param value      The value to save.
     */
    public SavedIntState(int value) {
        super(AbsSavedState.EMPTY_STATE);
        this.value = value;
    }

    /**
     * Restore an instance of a value.
     *
     * @param in The parcel which holds the saved-instance state created by {@link #writeToParcel}.
     */
    public SavedIntState(final Parcel in) {
        super(in, 0);
        this.value = in.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }

    public final int value;
}
