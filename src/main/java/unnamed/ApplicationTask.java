/*
 * Coroutine body written from Java as a Function2. It passes the application and the running
 * continuation on to VariantKt.updateFcmTopics.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.raltatia.category_notes.MyApplication;

/**
 * At the app's start (kind 3): subscribes the push-news topics of the device's country and language.
 */
public final class ApplicationTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MyApplication application;
    public final byte kind;

    public ApplicationTask(MyApplication application, Continuation<?> continuation, byte kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The callee's result is returned unchanged. If it suspends, its suspension marker reaches
        // the coroutine machinery and is not replaced by Unit.
        return VariantKt.updateFcmTopics(application, (Continuation) continuation);
    }
}
