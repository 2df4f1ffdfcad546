/*
 * Turns a provider object into a ConversionResult and reports a Class through getType.
 */
package unnamed;

public interface TypeConverter {
  ConversionResult convert(Object provider);

  Class getType();
}
