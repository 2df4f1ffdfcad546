/*
 * Callable that carries one of two jobs, selected by kind, in four untyped slots whose meaning
 * depends on the constructor used. Kind 0 builds a signal map under the engine's lock: each
 * registered collector fills it, the composer processes it, the caller's context, view and
 * activity are added, and the engine encodes it to bytes that become the returned string. Kind 1
 * passes a key and two byte arrays on to the target and returns null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SignalTask
implements Callable {
    // 0: collect view signals, 1: forward the byte arrays
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SignalTask(ads_mobile_sdk.al3 owner, Context context, String tag, View view, Activity activity) {
        this.kind = 0;
        this.first = owner;
        this.second = context;
        this.third = view;
        this.fourth = activity;
    }

    public SignalTask(ads_mobile_sdk.wr3 target, ads_mobile_sdk.zx2 key, byte[] firstBytes, byte[] secondBytes) {
        this.kind = 1;
        this.first = target;
        this.second = key;
        this.third = firstBytes;
        this.fourth = secondBytes;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ads_mobile_sdk.al3 owner = (ads_mobile_sdk.al3) this.first;
                Context context = (Context) this.second;
                View view = (View) this.third;
                Activity activity = (Activity) this.fourth;
                ads_mobile_sdk.sv1 engine = owner.a.a();
                String signals;
                // When the engine lookup yields null, an engine-null event is reported and an
                // empty string is returned, not null.
                if (engine == null) {
                    owner.d.b(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
                    signals = "";
                } else {
                    // Building, encoding and converting the map all hold the engine's monitor, so
                    // tasks that share an engine do not interleave.
                    synchronized (engine) {
                        ads_mobile_sdk.qo0 composer = engine.b;
                        ads_mobile_sdk.oy3 timing = composer.c;
                        ads_mobile_sdk.ir0 event = ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_COMPOSE_STATE;
                        ads_mobile_sdk.lx3 timer = new ads_mobile_sdk.lx3(event, timing.b, timing.a);
                        HashMap map;
                        try {
                            timer.b();
                            ads_mobile_sdk.cr3 collectors = composer.b;
                            Context composerContext = composer.a;
                            map = new HashMap<>();
                            // Collectors receive the composer's own context, not the task's, and
                            // all of them write into the same map.
                            for (SignalCollector collector : (Set<SignalCollector>) collectors.a) {
                                collector.collect(map, composerContext, null);
                            }
                            composer.a(map);
                        } finally {
                            // Placed in finally so it runs even when a collector or composer.a
                            // throws.
                            timer.a();
                        }
                        // These fixed keys are put after collection, so they overwrite any
                        // collector entries with the same names.
                        map.put("f", "v");
                        map.put("ctx", context);
                        map.put("aid", null);
                        map.put("view", view);
                        map.put("act", activity);
                        byte[] bytes = engine.a(map);
                        if (engine.d) {
                            map.clear();
                        }
                        signals = ads_mobile_sdk.sv1.a(bytes);
                    }
                    // A null conversion result is reported with its own event and also mapped to
                    // an empty string, so kind 0 never returns null.
                    if (signals == null) {
                        owner.d.b(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_NULL_VIEW_SIGNALS);
                        signals = "";
                    }
                }
                return signals;
            }
            default: {
                ads_mobile_sdk.wr3 target = (ads_mobile_sdk.wr3) this.first;
                ads_mobile_sdk.zx2 key = (ads_mobile_sdk.zx2) this.second;
                byte[] firstBytes = (byte[]) this.third;
                byte[] secondBytes = (byte[]) this.fourth;
                // Kind 1 hands the key and both arrays to target.a and always yields null.
                target.a.a(key, firstBytes, secondBytes);
                return null;
            }
        }
    }
}
