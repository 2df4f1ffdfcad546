package net.raltatia.category_notes;

import android.app.Application;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppInitializer;
import unnamed.ApplicationTask;
import unnamed.CoroutineHelper;
import unnamed.CoroutineScopes;
import unnamed.Dispatchers;
import unnamed.IoDispatcher;
import unnamed.MainDispatcher;

public final class MyApplication extends Application {

    public boolean enabled;
    public int level;
    public int mode;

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
        MainDispatcher mainDispatcher = Dispatchers.main;
        CoroutineHelper.launch(CoroutineScopes.create(IoDispatcher.INSTANCE), null, null, new ApplicationTask(this, null, (byte) 3), 3);
    }

    public static MyApplication instance;
}
