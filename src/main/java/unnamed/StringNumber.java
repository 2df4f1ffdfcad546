/*
 * Wraps a number kept as its original text and parses it afresh on each conversion, so equality
 * and hashing follow the exact text: "1.0" and "1" are not equal.
 */
package unnamed;

public final class StringNumber extends Number {

    public final String text;

    public StringNumber(String numberText) {
        text = numberText;
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(text);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            StringNumber other = (StringNumber) obj;
            return text.equals(other.text);
        }
        return false;
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(text);
    }

    @Override
    public final int hashCode() {
        return text.hashCode();
    }

    /**
     * Text too large for int is parsed as long and narrowed to its low 32 bits, so "4294967297"
     * gives 1. Anything else, such as "1.5", goes to NumberParser.
     */
    @Override
    public final int intValue() {
        String str = text;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            try {
                long result = Long.parseLong(str);
                return (int)result;
            } catch (NumberFormatException e2) {
                return NumberParser.parse(str).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        String str = text;
        try {
            // Text that is not a plain long, such as "1e3", goes through NumberParser.
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return NumberParser.parse(str).longValue();
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return text;
    }
}
