package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * At the main screen's start (kind 1): refreshes the stored "ads removed" purchase flag from the
 * store.
 */
public final class MainBackgroundTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ActivityMain activity;
    public final byte kind;

    public MainBackgroundTask(ActivityMain activity, Continuation<?> continuation, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return VariantKt.checkRemoveAds(activity.getApplicationContext(), (Continuation) continuation);
    }
}
