package unnamed;

/**
 * A factory for a header whose value will be a constant string value.
 */
public final class StringHeaderFactory {
  public final String value;

  /**
   * @param value The constant value for the header.
   */
  public StringHeaderFactory(String value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object o) {
    // instanceof is false for null, so equals(null) returns false.
    if (o instanceof StringHeaderFactory) {
      StringHeaderFactory other = (StringHeaderFactory) o;
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null value is accepted by the constructor but makes equals and hashCode throw
    // NullPointerException.
    return value.hashCode();
  }

  @Override
  public final String toString() {
    String str = "StringHeaderFactory{value='";
    String str2 = "'}";
    // Exact capacity: the prefix is 27 chars, so value "abc" needs 27+3+2.
    StringBuilder sb = new StringBuilder(str.length() + String.valueOf(value).length() + String.valueOf(str2).length());
    sb.append(str);
    sb.append(value);
    sb.append(str2);
    return sb.toString();
  }
}
