/*
 * LogSink that discards everything. Every level check returns false, every logging method has an
 * empty body, and getName returns "NOP". INSTANCE is a shared instance, and the class is
 * Serializable, so it can be stored in serialized objects that hold a LogSink.
 */
package unnamed;

import java.io.Serializable;
import java.security.GeneralSecurityException;

public final class NopLogger implements LogSink, Serializable {
    public static final NopLogger INSTANCE = new NopLogger();

    @Override // unnamed.LogSink
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override // unnamed.LogSink
    public final boolean isErrorEnabled() {
        return false;
    }

    @Override // unnamed.LogSink
    public final void debug(String msg) {
    }

    @Override // unnamed.LogSink
    public final void error(String msg) {
    }

    @Override // unnamed.LogSink
    public final void info(String msg) {
    }

    @Override // unnamed.LogSink
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override // unnamed.LogSink
    public final String getName() {
        return "NOP";
    }

    @Override // unnamed.LogSink
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override // unnamed.LogSink
    public final void warn(String msg, Exception t) {
    }

    @Override // unnamed.LogSink
    public final void warn(String msg) {
    }

    @Override // unnamed.LogSink
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override // unnamed.LogSink
    public final void error(String str, GeneralSecurityException t) {
    }
}
