/*
 * Binds a LogSink to a fixed level and two boolean flags, so callers pass only a message and up to
 * three values. Each method forwards these to write and fills the unused value slots with null.
 */
package unnamed;

public final class LogHelper {
    public final LogSink logger;
    public final byte level;
    public final boolean stackTrace;
    public final boolean timestamp;

    public final void log(String string) {
        this.logger.write(this.level, this.stackTrace, this.timestamp, string, null, null, null);
    }

    public final void logWithValue(Object object, String string) {
        this.logger.write(this.level, this.stackTrace, this.timestamp, string, object, null, null);
    }

    public final void logWithTwoValues(Object object, Object object2, String string) {
        boolean bl2 = this.timestamp;
        this.logger.write(this.level, this.stackTrace, bl2, string, object, object2, null);
    }

    public final void logWithThreeValues(String string, Object object, Object object2, Object object3) {
        boolean bl = this.stackTrace;
        boolean bl2 = this.timestamp;
        this.logger.write(this.level, bl, bl2, string, object, object2, object3);
    }

    public LogHelper(LogSink logSink, int n, boolean bl, boolean bl2) {
        this.logger = logSink;
        // The level is narrowed to a byte, so values outside -128..127 wrap; for example, 300
        // becomes 44.
        this.level = (byte)n;
        this.stackTrace = bl;
        this.timestamp = bl2;
    }
}
