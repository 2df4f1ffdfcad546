/*
 * Runs a synchronous font fetch through FontFetcher.fetchSync as a Callable, and the kind byte
 * decides how the payload becomes the list of queries passed to it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
    public final byte kind;
    public final String name;
    public final Context context;
    public final Object payload;
    public final int version;

    public ContextCallable(String name, Context context, Object payload, int version, byte kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.payload = payload;
        this.version = version;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte kind = this.kind;
        int version = this.version;
        Object payload = this.payload;
        Context context = this.context;
        String name = this.name;
        switch (kind) {
            // Kind 0 takes the payload as a single FontQuery and wraps it in an unmodifiable
            // one-element list. A null payload throws NullPointerException here, outside any
            // catch.
            case 0: {
                ArrayList oldStyleHandles = new ArrayList<>(1);
                oldStyleHandles.add(Objects.requireNonNull((FontQuery) payload));
                return FontFetcher.fetchSync(name, context, Collections.unmodifiableList(oldStyleHandles), version);
            }
            // Every other kind takes the payload as a ready ArrayList. Any Throwable, including a
            // failed cast, is turned into a FetchResult with code -3 rather than escaping the
            // call.
            default:
                try {
                    return FontFetcher.fetchSync(name, context, (ArrayList) payload, version);
                } catch (Throwable th) {
                    return new FetchResult(-3);
                }
        }
    }
}
