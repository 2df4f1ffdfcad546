/*
 * IllegalArgumentException for an unpaired surrogate, with its message built from two ints.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(StringFormats.formatPair(i, i2, "Unpaired surrogate at index ", " of "));
    }
}
