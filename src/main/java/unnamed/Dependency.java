/*
 * Value object describing a dependency on an interface: the interface wrapped as a DependencyType,
 * a type code and an injection code. equals and hashCode both use all three fields, and toString
 * turns the codes into words, calling ErrorHelper.fail on an unknown injection code.
 */
package unnamed;

public final class Dependency {
  public final DependencyType anInterface;
  public final byte type;
  public final int injection;

  public Dependency(int type, int injection, Class anInterface) {
    this(DependencyType.of(anInterface), type, injection);
  }

  public Dependency(DependencyType anInterface, int type, int injection) {
    this.anInterface = anInterface;
    // Narrowed to a byte, so only the low 8 bits of the passed int survive; toString prints 1 as
    // required, 0 as optional and anything else as set.
    this.type = (byte) type;
    this.injection = injection;
  }

  /**
   * Type 1 prints as required and injection 0 as direct.
   */
  public static Dependency required(Class anInterface) {
    return new Dependency(1, 0, anInterface);
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Dependency) {
      Dependency other = (Dependency) o;
      if (anInterface.equals(other.anInterface) && type == other.type && injection == other.injection) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the three fields with the multiplier 1000003, so dependencies that are equal under
    // equals also get equal hashes.
    return ((anInterface.hashCode() ^ 1000003) * 1000003 ^ type) * 1000003 ^ injection;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Dependency{anInterface=").append(anInterface).append(", type=");
    StringBuilder withType = builder.append(type == 1 ? "required" : type == 0 ? "optional" : "set")
        .append(", injection=");
    int injectionKind = injection;
    String injectionName;
    if (injectionKind != 0) {
      if (injectionKind != 1) {
        if (injectionKind != 2) {
          // Codes other than 0 (direct), 1 (provider) and 2 (deferred) reach ErrorHelper.fail, and
          // the null return follows that call.
          ErrorHelper.fail(StringHelper.concat(injectionKind, "Unsupported injection: "));
          return null;
        }
        injectionName = "deferred";
      } else {
        injectionName = "provider";
      }
    } else {
      injectionName = "direct";
    }
    return StringHelper.finish(withType, injectionName, "}");
  }
}
