/*
 * Gathers parameters from every contributor in the adapter's registry set `g.a` into a fresh map,
 * merges them into the caller's `params`, passes that map to `adapter.a_3`, then adds the context,
 * view, activity and tag to it. `mode` picks the contributor call: 0 uses `addParams`, and any
 * other value uses `addViewParams` with the context and view. The `params` map is changed in
 * place, so the caller sees every added entry after `run` returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;

public final class ContextParamsTask implements Runnable {
    public final byte mode;

    public final ads_mobile_sdk.el3 adapter;

    /**
     * Shared with the creator and written to by `run`, never replaced.
     */
    public final HashMap params;

    public final Context context;

    public final View view;

    public final Activity activity;

    public final String tag;

    public ContextParamsTask(ads_mobile_sdk.el3 adapter, HashMap params, Context context, View view, Activity activity, String tag, byte mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.params = params;
        this.context = context;
        this.view = view;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void run() {
        HashMap processedParams;
        byte mode = this.mode;
        String tag = this.tag;
        Activity activity = this.activity;
        View view = this.view;
        Context context = this.context;
        HashMap<String, Object> params = this.params;
        ads_mobile_sdk.el3 adapter = this.adapter;
        switch (mode) {
            case 0:
                ads_mobile_sdk.cr3 registry = adapter.g;
                // Contributors write into an empty map first, and `putAll` then overwrites any
                // existing caller entries that have the same keys.
                processedParams = new HashMap();

                for (ParamsContributor contributor : (Set<ParamsContributor>) registry.a) {
                    contributor.addParams(processedParams);
                }

                params.putAll(processedParams);
                // Called after the contributor values are merged but before the `ctx`, `view` and
                // `act` entries are added, so `a_3` sees only the former.
                adapter.a_3(params);
                params.put("", "");
                params.put("ctx", context);
                params.put("view", view);
                params.put("act", activity);
                params.put("", tag);
                return;
            // Every mode other than 0 lands here, including negative byte values.
            default:
                ads_mobile_sdk.cr3 registry2 = adapter.g;
                HashMap processedParams2 = new HashMap();

                for (ParamsContributor contributor : (Set<ParamsContributor>) registry2.a) {
                    contributor.addViewParams(processedParams2, context, view);
                }

                params.putAll(processedParams2);
                adapter.a_3(params);
                params.put("", "");
                params.put("ctx", context);
                params.put("view", view);
                params.put("act", activity);
                params.put("", tag);
        }
    }
}
