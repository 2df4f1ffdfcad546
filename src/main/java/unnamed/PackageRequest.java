/*
 * Parcelable record of a target package, request and result codes, a version string and a
 * timestamp. The direct constructor always sets version to 2.2.0; the Parcel constructor reads the
 * fields back in exactly the order writeToParcel writes them (string, int, int, string, long), so
 * the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class PackageRequest implements Parcelable {
    public final String targetPackage;
    public final int requestCode;
    public final int resultCode;
    public final String version;
    public final long timestamp;

    public static final Creator<PackageRequest> CREATOR = new ParcelCreator((byte) 25);

    public PackageRequest(int requestCode, int resultCode, long timestamp, String targetPackage) {
        // A null package is rejected before any field is set.
        Objects.requireNonNull(targetPackage, "targetPackage cannot be null");
        this.targetPackage = targetPackage;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.version = "2.2.0";
        this.timestamp = timestamp;
    }

    public PackageRequest(Parcel parcel) {
        String target = parcel.readString();
        // A null string read from the parcel throws NullPointerException, for both the package and
        // the version.
        Objects.requireNonNull(target);
        this.targetPackage = target;
        this.requestCode = parcel.readInt();
        this.resultCode = parcel.readInt();
        String versionName = parcel.readString();
        Objects.requireNonNull(versionName);
        this.version = versionName;
        this.timestamp = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.targetPackage);
        parcel.writeInt(this.requestCode);
        parcel.writeInt(this.resultCode);
        parcel.writeString(this.version);
        parcel.writeLong(this.timestamp);
    }
}
