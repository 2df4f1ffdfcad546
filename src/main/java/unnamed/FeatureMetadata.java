/*
 * Holds three immutable lists, a lifecycle window and a non-negative output dimension as a
 * parcelable value object. The constructor replaces null inputs with empty lists or a zero window,
 * so equals, hashCode and toString read the fields without null checks. equals and hashCode use
 * the same five fields, which keeps the two consistent. writeToParcel writes the fields under ids
 * 1 to 5 between a begin and a finish header call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public final class FeatureMetadata extends AbstractSafeParcelable {
    public final ImmutableListBase supportedCapabilities;
    public final ImmutableListBase supportedLocales;
    public final FeatureWindow modelLifecycle;
    public final ImmutableListBase supportedModalities;
    public final int outputDimension;
    public static final Parcelable.Creator<FeatureMetadata> CREATOR = new ParcelCreator((byte)27);

    public FeatureMetadata(ArrayList supportedCapabilities, ArrayList supportedLocales, FeatureWindow modelLifecycle, ArrayList supportedModalities, int outputDimension) {
        // A null list becomes the shared empty list rather than a fresh one. The same rule is
        // repeated for the locales and modalities.
        this.supportedCapabilities = supportedCapabilities != null ? ImmutableListBase.copyOf(supportedCapabilities) : EmptyImmutableList.EMPTY;
        this.supportedLocales = supportedLocales != null ? ImmutableListBase.copyOf(supportedLocales) : EmptyImmutableList.EMPTY;
        // A missing window becomes one built from three zero values.
        this.modelLifecycle = modelLifecycle == null ? new FeatureWindow(0L, 0L, 0L) : modelLifecycle;
        this.supportedModalities = supportedModalities != null ? ImmutableListBase.copyOf(supportedModalities) : EmptyImmutableList.EMPTY;
        // Negative input is clamped, so -5 is stored as 0 and 128 stays 128.
        this.outputDimension = Math.max(0, outputDimension);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FeatureMetadata)) return false;
        FeatureMetadata other = (FeatureMetadata) obj;
        // The int is compared first as a cheap early exit before the list and window comparisons.
        return this.outputDimension == other.outputDimension &&
                Objects.equals(this.supportedCapabilities, other.supportedCapabilities) &&
                Objects.equals(this.supportedLocales, other.supportedLocales) &&
                Objects.equals(this.modelLifecycle, other.modelLifecycle) &&
                Objects.equals(this.supportedModalities, other.supportedModalities);
    }

    public final int hashCode() {
        return Objects.hash(this.supportedCapabilities, this.supportedLocales, this.modelLifecycle, this.supportedModalities, Integer.valueOf(this.outputDimension));
    }

    public final String toString() {
        String capstr = String.valueOf(this.supportedCapabilities);
        String localestr = String.valueOf(this.supportedLocales);
        String lifstr = String.valueOf(this.modelLifecycle);
        String modstr = String.valueOf(this.supportedModalities);
        int outDim = this.outputDimension;
        // The capacity is the length of each field's text plus the fixed label lengths, so the
        // builder normally never has to grow. It is only a sizing hint, so a wrong sum does not
        // change the output.
        StringBuilder sb = new StringBuilder(capstr.length() + 57 + localestr.length() + 17 + lifstr.length() + 22 + modstr.length() + 18 + String.valueOf(outDim).length() + 1);
        sb.append("FeatureMetadata{").append("supportedCapabilities=").append(capstr).append(", supportedLocales=").append(localestr).append(", modelLifecycle=").append(lifstr).append(", supportedModalities=").append(modstr).append(", outputDimension=").append(outDim).append('}');
        return sb.toString();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position is kept so finishObjectHeader can close the object whose
        // fields are written in between.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeList(dest, 1, this.supportedCapabilities);
        // Locales go through the string-list writer, unlike the other two lists, which use
        // writeList.
        ParcelWriter.writeStringList(dest, 2, this.supportedLocales);
        ParcelWriter.writeParcelable(dest, 3, this.modelLifecycle, flags);
        ParcelWriter.writeList(dest, 4, this.supportedModalities);
        // The int field has no helper here, so the header for field 5 with size 4 is written by
        // hand, followed by the raw int.
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.outputDimension);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
