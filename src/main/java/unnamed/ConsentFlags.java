/*
 * Holds three consent booleans; canShowAds is true only when enabled and at least one of
 * adsAllowed or personalized is set.
 */
package unnamed;

import java.util.Objects;

public final class ConsentFlags {
    public final byte kind;
    public boolean enabled;
    public boolean adsAllowed;
    public boolean personalized;

    public ConsentFlags(boolean enabled, boolean adsAllowed, boolean personalized) {
        // Kind 1 marks instances built from explicit flags; the no-argument constructor leaves
        // kind 0 and all flags false.
        this.kind = (byte) 1;
        this.enabled = enabled;
        this.adsAllowed = adsAllowed;
        this.personalized = personalized;
    }

    public ConsentFlags() {
        this.kind = (byte) 0;
    }

    public final boolean canShowAds() {
        return (this.personalized || this.adsAllowed) && this.enabled;
    }

    @Override
    public final int hashCode() {
        // Only kind 1 hashes by its flags; kind 0 falls back to identity hashing from Object.
        switch (this.kind) {
            case 1:
                return Objects.hash(Boolean.valueOf(this.enabled), Boolean.valueOf(this.adsAllowed), Boolean.valueOf(this.personalized));
            default:
                return super.hashCode();
        }
    }
}
