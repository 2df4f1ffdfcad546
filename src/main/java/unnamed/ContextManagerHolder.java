/*
 * Chooses the context manager once, at class load, and builds handles on the current thread's
 * tracing context. The OpenTelemetry shim class is preferred when the class loader can find it,
 * with a plain LocalContextManager as the fallback.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ContextManagerHolder {
    public static final LocalContextManager MANAGER;
    public static final Logger LOGGER = Logger.getLogger(ContextManagerHolder.class.getName());

    public static ContextHandle currentContext() {
        // reading the logger initializes TracingContext before the storage is read
        Logger contextLogger = TracingContext.LOGGER;
        TracingContext origOtelCtx = (TracingContext) ThreadLocalStorage.CURRENT.get();
        // A thread with no stored context gets the root context.
        if (origOtelCtx == null) {
            origOtelCtx = TracingContext.ROOT;
        }
        ContextHandle result = new ContextHandle(origOtelCtx);
        return result;
    }

    static {
        ClassLoader classLoader = LocalContextManager.class.getClassLoader();
        LocalContextManager instance;
        try {
            // The shim is looked up by name with LocalContextManager's class loader; when the
            // class is missing, the fallback is used and the failure is logged at FINE level.
            instance = (LocalContextManager) ProviderLoader.createInstance(Class.forName(
                    "io.opentelemetry.opencensusshim.OpenTelemetryContextManager", true, classLoader),
                    LocalContextManager.class);
        } catch (ClassNotFoundException e) {
            String message = "Couldn't load full implementation for OpenTelemetry context manager, "
                    + "now loading original implementation.";
            LOGGER.log(Level.FINE, message, e);
            instance = new LocalContextManager();
        }
        MANAGER = instance;
    }

}
