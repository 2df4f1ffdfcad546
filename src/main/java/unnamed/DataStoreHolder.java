/*
 * Creates one DataStore kept in a file named fileName and serves reads and updates on it. The
 * constructor builds a wa1 bridge from the file name, a bn3 store object, a migrations handler and
 * a scope made from x50.c with a fresh job. It then creates the store at most once under a lock.
 * readValue and runUpdate wrap this holder in task objects and run them through wc4.d with rf0.a.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreHolder {
    public static final y81[] PROPERTIES = new y81[]{new qy1(lq.a, DataStoreHolder.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)};
    public final String fileName;
    public final v30 dataStore;
    public final ThreadLocal threadLocal;

    public final Object readValue(tw1 key, Long defaultValue) {
        // Fails fast with NullPointerException when key is null.
        key.getClass();
        DataStoreReadTask readTask = new DataStoreReadTask(this, key, defaultValue, null, (byte) 0);
        return wc4.d(rf0.a, readTask);
    }

    public final void runUpdate(as0 fn) {
        PendingResultTask pendingResultTask = new PendingResultTask(this, fn, null, (byte) 11);
        zm1 result = (zm1) wc4.d(rf0.a, pendingResultTask);
    }

    public DataStoreHolder(Context context, String fileName) {
        context.getClass();
        this.fileName = fileName;
        this.threadLocal = new ThreadLocal();
        DataStoreHandler initHandler = new DataStoreHandler(this, (byte) 0);
        bn3 jSonStore = new bn3(initHandler);
        as0 migrations = new DataStoreHandler(this, (byte) 1);
        l60 mainDispatcher = fa0.a;
        x50 ioDispatcher = x50.c;
        lj2 job = zt3.a();
        ioDispatcher.getClass();
        oz scope = ee4.a(ae4.d(ioDispatcher, job));
        wa1 bridge = new wa1(fileName, jSonStore, migrations, scope);
        PROPERTIES[0].getClass();
        gw1 dataStore = (gw1) bridge.d;
        if (dataStore == null) {
            // Rechecks bridge.d while holding the lock on bridge.c, so when several threads pass
            // the first check only one builds the store; later calls skip the lock once bridge.d
            // is set.
            synchronized (bridge.c) {
                if ((gw1) bridge.d == null) {
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    // The initial migration list comes from the application context rather than
                    // from the context passed in.
                    List initialData = (List) migrations.invoke(applicationContext);
                    PreferenceFileProducer migration = new PreferenceFileProducer(applicationContext, bridge, (byte) 0);
                    initialData.getClass();
                    al0 dataApi = new al0(ri0.d, new FileProducerWrapper(migration, (byte) 3));
                    PendingResultTask migrationTask = new PendingResultTask(initialData, null, (byte) 7);
                    List checkContext = gv.d(migrationTask);
                    s40 orDefault = new s40(dataApi, checkContext, jSonStore, scope);
                    gw1 trigger = new gw1(orDefault);
                    bridge.d = new gw1(trigger);
                }
                dataStore = (gw1) bridge.d;
                dataStore.getClass();
            }
        }
        this.dataStore = dataStore;
    }
}
