/*
 * Single-method contract that turns a string and a list into a formatted string.
 */
package unnamed;

import java.util.ArrayList;

public interface ValueFormatter {
    String formatValue(String out, ArrayList lst_value);
}
