/*
 * Holds one double and compares it with Double.compare, so NaN equals NaN while 0.0 and -0.0
 * differ, which matches Double.hashCode.
 */
package unnamed;

public final class DoubleValue extends AbstractValue {
  public final double value;

  public DoubleValue(double value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    return this == o
        || (o instanceof DoubleValue && Double.compare(value, ((DoubleValue) o).value) == 0);
  }

  @Override
  public int hashCode() {
    return Double.hashCode(value);
  }

  @Override
  public String toString() {
    return "DoubleValue(value=" + value + ')';
  }
}
