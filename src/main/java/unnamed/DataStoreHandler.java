/*
 * One callback with two behaviors chosen by kind, both tied to a DataStoreHolder's file name. Kind
 * 0 takes a DataCorruptionException, logs a warning naming the file and current process id, and
 * returns a PreferencesSnapshot built with true. Any other kind takes a Context and returns a list
 * holding one MigrationState for that file with the retained key set and migration helpers.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;

public final class DataStoreHandler implements SuspendAction {
    public final byte kind;
    public final DataStoreHolder store;

    public DataStoreHandler(DataStoreHolder dataStoreHolder, byte kind) {
        this.kind = kind;
        this.store = dataStoreHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        DataStoreHolder dataStoreHolder = this.store;
        switch (kind) {
            case 0:
                DataCorruptionException exception = (DataCorruptionException) obj;
                // getClass acts as a null check, failing with NullPointerException before anything
                // is logged.
                exception.getClass();
                String tag = ReflectionHolder.createKClass(DataStoreHolder.class).getSimpleName();
                Log.w(tag, "CorruptionException in " + dataStoreHolder.fileName + " DataStore running in process " + android.os.Process.myPid(), exception);
                return new PreferencesSnapshot(true);
            default:
                Context context = (Context) obj;
                // Same null check on the context, and below on the migration key set, before any
                // migration object is built.
                context.getClass();
                String fileName = dataStoreHolder.fileName;
                LinkedHashSet keys = MigrationKeys.keys;
                keys.getClass();
                SuspendCoroutine suspendCoroutine = new SuspendCoroutine(keys, null, (byte) 5);
                MigrationCleanup cleanup = new MigrationCleanup(3, null);
                LinkedHashSet retainedKeys = RetainedKeys.keys;
                return DriveParents.listOf(new MigrationState(context, fileName, retainedKeys, suspendCoroutine, cleanup));
        }
    }
}
