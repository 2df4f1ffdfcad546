/*
 * Immutable value holding an ad size as width, height and a fluid-height flag, each field tagged
 * with a JsonName key. Equality, hashing and the text form all use the same three fields.
 */
package unnamed;

public final class AdSizeBundle {
    @JsonName("width")
    public final int width;
    @JsonName("height")
    public final int height;
    @JsonName("is_fluid_height")
    public final boolean isFluidHeight;

    public AdSizeBundle(int width, int height, boolean isFluidHeight) {
        this.width = width;
        this.height = height;
        this.isFluidHeight = isFluidHeight;
    }

    /**
     * Equal only when width, height and fluid flag all match; null or any other type fails the
     * instanceof test and returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdSizeBundle)) {
            return false;
        }
        AdSizeBundle other = (AdSizeBundle) obj;
        boolean sameWidth = this.width == other.width;
        int height = this.height;
        int otherHeight = other.height;
        boolean sameFluid = this.isFluidHeight == other.isFluidHeight;
        if (sameWidth && height == otherHeight && sameFluid) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Folds width, then height through HashHelper.addHash, and a set fluid flag adds 1 to the
        // result.
        int hashCode = Integer.hashCode(this.width);
        int a = HashHelper.addHash(this.height, hashCode * 31);
        boolean z = this.isFluidHeight;
        return a + (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        int width = this.width;
        int height = this.height;
        boolean fluid = this.isFluidHeight;
        // The text labels the flag isFluid rather than by its field name.
        return Strings.startBuilder("AdSizeBundle(width=", width, ", height=", height, ", isFluid=").append(fluid).append(")").toString();
    }
}
