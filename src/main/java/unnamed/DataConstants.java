/*
 * Holds the log tag for data code, built once by the prefix helper from Data.
 */
package unnamed;

public abstract class DataConstants {

  public static final String TAG = Logger3.tagWithPrefix("Data");
}
