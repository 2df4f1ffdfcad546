/*
 * Represents a JSON primitive whose value is a non-null Boolean, Number or String, fixed at
 * construction. Getters convert across those types: numbers use Number's own conversions, and
 * other values are parsed from their string form. Equality and hashing treat integral numbers by
 * their long value, or as BigInteger, so Integer 5 and Long 5 are equal and hash alike. Other
 * numbers are compared as BigDecimal or as double.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class PrimitiveValue extends JsonElement {
    public final Serializable value;

    public PrimitiveValue(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    public PrimitiveValue(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public PrimitiveValue(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    /**
     * Integral means BigInteger, Long, Integer, Short or Byte; a Double 5.0 or any BigDecimal is
     * not, even when whole.
     */
    public static boolean isIntegral(PrimitiveValue jsonPrimitive) {
        Serializable serializable = jsonPrimitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if (number instanceof BigInteger) {
                return true;
            }
            if ((number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final JsonElement deepCopy() {
        // Returns this same instance; the held value is a final field set once.
        return this;
    }

    public final BigInteger getAsBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegral(this)) {
            // The other integral types fit in a long, so widening through longValue loses nothing.
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        // Other values go through their string form, so a Double 5.0 becomes "5.0", which the
        // BigInteger constructor does not accept.
        String str = getAsString();
        NumberParser.checkNumber(str);
        return new BigInteger(str);
    }

    @Override
    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        // Non-Boolean values are parsed from text, where only "true" in any letter case gives
        // true; the number 1 becomes "1" and reads false.
        return serializable instanceof Boolean ? ((Boolean) serializable).booleanValue() : Boolean.parseBoolean(getAsString());
    }

    @Override
    public final double getAsDouble() {
        return this.value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    @Override
    public final float getAsFloat() {
        return this.value instanceof Number ? getAsNumber().floatValue() : Float.parseFloat(getAsString());
    }

    @Override
    public final int getAsInt() {
        // Numbers narrow with intValue (Long 4294967296 gives 0); strings must parse as an int, so
        // "1.5" throws NumberFormatException.
        return this.value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public final long getAsLong() {
        return this.value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    @Override
    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            return new StringNumber((String) serializable);
        }
        Check.throwUnsupported("Primitive is neither a number nor a string");
        return null;
    }

    @Override
    public final String getAsString() {
        Object obj;
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            obj = (Boolean) serializable;
        } else {
            // Not reached, since the constructors only accept the three types checked above.
            throw new AssertionError("Unexpected value type: " + String.valueOf(serializable.getClass()));
        }
        return obj.toString();
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits;
        if (isIntegral(this)) {
            doubleToLongBits = getAsNumber().longValue();
        } else {
            Serializable serializable = this.value;
            if (!(serializable instanceof Number)) {
                return serializable.hashCode();
            }
            doubleToLongBits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds 64 bits to 32 by XOR of the high and low halves; Integer 7 and Long 7 both hash to
        // 7.
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required; null and other element types are unequal.
        if (obj == null || PrimitiveValue.class != obj.getClass()) {
            return false;
        }
        PrimitiveValue primitiveValue = (PrimitiveValue) obj;
        Serializable serializable = primitiveValue.value;
        Serializable serializable2 = this.value;
        if (isIntegral(this) && isIntegral(primitiveValue)) {
            if ((serializable2 instanceof BigInteger) || (serializable instanceof BigInteger)) {
                // If either side is a BigInteger, both are compared as BigIntegers, so values
                // beyond long range are not truncated.
                return getAsBigInteger().equals(primitiveValue.getAsBigInteger());
            }
            if (getAsNumber().longValue() == primitiveValue.getAsNumber().longValue()) {
                return true;
            }
        } else {
            if (!(serializable2 instanceof Number) || !(serializable instanceof Number)) {
                // When either side is not a number, plain equals decides, so the string "1" never
                // equals the number 1.
                return serializable2.equals(serializable);
            }
            if (serializable2 instanceof BigDecimal && serializable instanceof BigDecimal) {
                BigDecimal bigDecimal = serializable2 instanceof BigDecimal ? (BigDecimal) serializable2 : NumberParser.parseBigDecimal(getAsString());
                BigDecimal bigDecimal2 = serializable instanceof BigDecimal ? (BigDecimal) serializable : NumberParser.parseBigDecimal(primitiveValue.getAsString());
                // compareTo ignores scale: 1.0 and 1.00 are equal here, though BigDecimal.equals
                // would say no.
                if (bigDecimal.compareTo(bigDecimal2) == 0) {
                    return true;
                }
            } else {
                double doubleValue = getAsDouble();
                double doubleValue2 = primitiveValue.getAsDouble();
                // NaN counts as equal to NaN here, unlike with == alone.
                if (doubleValue == doubleValue2 || (Double.isNaN(doubleValue) && Double.isNaN(doubleValue2))) {
                    return true;
                }
            }
        }
        return false;
    }
}
