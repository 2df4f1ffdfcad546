/*
 * Supplies an int value through getNumber.
 */
package unnamed;

public interface NumberProvider {
  int getNumber();
}
