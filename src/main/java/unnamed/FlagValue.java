/*
 * A named flag with a default value and an optional FlagSource. resolveFlag returns a non-null
 * argument unchanged. Otherwise, when FlagContext.current is set, a worker thread first refreshes
 * cachedValue on every flag in FlagRegistry.flags and then reads this flag's source directly,
 * while the main thread returns cachedValue if it is set. Every other case returns the default.
 */
package unnamed;

import java.util.List;

public final class FlagValue {
    public final Object defaultValue;
    /**
     * Written by the refresh loop off the main thread and read on the main thread; volatile makes
     * the write visible across threads.
     */
    public volatile Object cachedValue = null;
    public final String key;
    public final FlagSource provider;

    public FlagValue(String string, Object object, FlagSource flagSource) {
        this.key = string;
        this.defaultValue = object;
        this.provider = flagSource;
    }

    public final Object resolveFlag(Object object) {
        if (object != null) {
            return object;
        }
        if (FlagContext.current != null) {
            Object object2;

            if (!ThreadChecks.isMainThread()) {
                // Off the main thread every registered flag gets its cached value refreshed first.
                try {
                    for (FlagValue flagValue : (List<FlagValue>) FlagRegistry.flags) {
                        // Checked again for each flag; on the main thread this throws an
                        // IllegalStateException that none of the surrounding catches handle.
                        if (ThreadChecks.isMainThread()) {
                            throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                        }
                        Object object3 = null;
                        try {
                            FlagSource flagSource = flagValue.provider;
                            if (flagSource != null) {
                                object3 = flagSource.read();
                            }
                        }
                        catch (IllegalStateException illegalStateException) {
                        }
                        // A missing source, or one that failed with IllegalStateException, stores
                        // null and clears that flag's cache.
                        flagValue.cachedValue = object3;
                    }
                }
                catch (SecurityException securityException) {
                }
                if (this.provider == null) {
                    object2 = this.defaultValue;
                } else {
                    try {
                        // The fresh value is returned even if it is null; a SecurityException or
                        // IllegalStateException falls back to the default.
                        object2 = this.provider.read();
                    }
                    catch (SecurityException securityException) {
                        object2 = this.defaultValue;
                    }
                    catch (IllegalStateException illegalStateException) {
                        object2 = this.defaultValue;
                    }
                }
                return object2;
            }
            if (this.cachedValue != null) {
                return this.cachedValue;
            }
        }
        return this.defaultValue;
    }
}
