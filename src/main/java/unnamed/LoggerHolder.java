/*
 * Creates a LazyLogger for this class once, at class initialization, without keeping it.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;

public final class LoggerHolder {
    static {
        new LazyLogger(LoggerHolder.class);
    }
}
