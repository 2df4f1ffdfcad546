/*
 * Computes a string value from the session's RequestContext while holding result's monitor, stores
 * it in result and wakes one thread waiting on result. Mode 0 resolves lookupFlag from the config
 * overrides for the current identity's id, and any other mode asks config.valueFor with
 * configFlag.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ValueFetchTask implements Runnable {

    public final AtomicReference result;
    public final SessionHolder source;
    public final byte mode;

    public ValueFetchTask(SessionHolder source, AtomicReference result, byte mode) {
        this.mode = (byte) mode;
        // Both branches store the same fields, so mode matters only in run.
        switch (mode) {
            case 1: {
                this.result = result;
                Objects.requireNonNull(source);
                this.source = (SessionHolder) source;
                return;
            }
            default: {
                this.result = result;
                Objects.requireNonNull(source);
                this.source = (SessionHolder) source;
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                synchronized (result) {
                    try {
                        // source.service must be a RequestContext, or the cast throws; that still
                        // reaches the finally below.
                        ConfigStore request = ((RequestContext) source.service).config;
                        String games = ((RequestContext) source.service).identity().getId();
                        FlagValue defaultValue = ConfigKeys.lookupFlag;
                        Objects.requireNonNull(request);
                        // A null or empty id skips the override lookup and passes null to
                        // resolveFlag instead.
                        String configValue = TextUtils.isEmpty(games) ?
                                (String) defaultValue.resolveFlag(null) : (String) defaultValue.resolveFlag(request.overrides.lookup(games, defaultValue.key));
                        result.set((Object)configValue);
                    } finally {
                        // notify sits in finally, so a waiter is woken even when the lookup throws
                        // and result stays unset.
                        result.notify();
                    }
                }
                return;
            }
            default: {
                synchronized (result) {
                    try {
                        RequestContext request = (RequestContext) source.service;
                        result.set(request.config.valueFor(request.identity().getId(), ConfigKeys.configFlag));
                    } finally {
                        result.notify();
                    }
                }
            }
        }
    }

}
