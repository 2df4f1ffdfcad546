package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * Started with the main screen's lifecycle (kind 0): offers the purchase that removes the ads
 * while the screen is resumed (PurchasePromoManager).
 */
public final class MainLifecycleTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ActivityMain activity;
    public final byte kind;

    public MainLifecycleTask(ActivityMain activity, Continuation<?> continuation, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return PurchasePromoManagerKt.offerRemoveAds(activity, (Continuation) continuation);
    }
}
