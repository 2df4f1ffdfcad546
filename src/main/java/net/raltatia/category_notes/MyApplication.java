package net.raltatia.category_notes;

import android.app.Application;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.AppInitializer;
import unnamed.ApplicationTask;

public final class MyApplication extends Application {

    public boolean enabled;
    public int categoryId;
    public int categoryIndex;

    public final AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public final void onCreate() {
        // Process.isIsolated() exists only from API 28, so older versions always initialize.
        super.onCreate();
        // Skip initialization in isolated processes
        if (Build.VERSION.SDK_INT >= 28 && android.os.Process.isIsolated()) {
            // Isolated processes return before instance is set, so instance stays null there.
            return;
        }
        // Set before the initializer runs and the background task is launched.
        instance = this;
        new AppInitializer(this).initialize();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplicationTask(this, null, (byte) 3));
    }

    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }
}
