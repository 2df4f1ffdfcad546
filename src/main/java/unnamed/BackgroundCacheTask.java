/*
 * Coroutine body written from Java as a Function2. It initializes MobileAds with the given
 * application id, sets the application's enabled flag, and then hands onComplete to the main
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.raltatia.category_notes.MyApplication;

/**
 * Initializes the ads SDK in the background (ads path, switched off), then runs onComplete on the
 * main thread.
 */
public final class BackgroundCacheTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MyApplication application;
    public final String applicationId;
    public final MainAction onComplete;
    public final byte kind;

    public BackgroundCacheTask(MyApplication application, String applicationId, MainAction onComplete, Continuation<?> continuation, byte kind) {
        this.application = application;
        this.applicationId = applicationId;
        this.onComplete = onComplete;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MobileAds.initialize(application, applicationId);
        // The flag is set before onComplete is posted, so the callback already sees it as true
        // when it runs.
        application.enabled = true;
        // onComplete runs on the main thread through the main looper's queue, not on the
        // coroutine's thread, so it may touch views; invoke returns Unit without waiting for it.
        new Handler(Looper.getMainLooper()).post(onComplete::invoke);
        return Unit.INSTANCE;
    }
}
