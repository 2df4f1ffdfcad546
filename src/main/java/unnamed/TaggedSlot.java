/*
 * Multipurpose holder whose kind byte, set by the chosen constructor, decides how the untyped
 * first, second and third fields and flag are read. Its members serve several uses: an editor for
 * a DiskCache entry, auto-init state for FirebaseMessaging, a linked key/value list printed by
 * toString, a lock with per-slot arrays, a string cached from preferences, and a .pfb file source.
 * Only toString checks kind, so every other method relies on the caller using an instance built by
 * the matching constructor; otherwise a cast fails at run time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.itextpdf.commons.utils.StringNormalizer;
import com.itextpdf.io.source.RandomAccessFileOrArray;
import com.itextpdf.io.source.RandomAccessSourceFactory;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

public final class TaggedSlot {
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;
    /**
     * Its meaning depends on the use. It marks a completed load in getStoredToken and
     * ensureInitialized, makes toString for kind 3 omit null values, and stores the constructor
     * argument for kind 7.
     */
    public boolean flag;

    /**
     * Leaves first, second, third and flag at null/false for the caller to fill in.
     */
    public TaggedSlot(final byte kind) {
        this.kind = kind;
    }

    public TaggedSlot(final FirebaseMessaging firebaseMessaging, final Subscriber subscriber) {
        this.kind = 2;
        this.third = firebaseMessaging;
        this.first = subscriber;
    }

    public TaggedSlot(final DiskCache diskCache, final CacheEntry cacheEntry) {
        this.kind = (byte) 1;
        this.third = diskCache;
        this.first = cacheEntry;
        // An entry that is already readable gets no written-flag array. Otherwise the array holds
        // the flag of the entry's one value, slot 0.
        this.second = cacheEntry.readable ? null : new boolean[1];
    }

    /**
     * Kind 4: a new ReentrantLock plus an n-slot long array and an n-slot boolean array, all
     * zero/false. A negative n throws NegativeArraySizeException.
     */
    public TaggedSlot(final int n) {
        this.kind = (byte) 4;
        this.first = new ReentrantLock();
        final long[] accesses = new long[n];
        this.second = accesses;
        this.third = new boolean[n];
    }

    /**
     * Kind 3: second and third both point at one sentinel RetryCallback. second stays the list
     * head, and third is the tail that addValue appends after.
     */
    public TaggedSlot(final String s) {
        this.kind = (byte) 3;
        this.third = (this.second = new RetryCallback((byte) 5, false));
        this.flag = false;
        this.first = s;
    }

    /**
     * Kind 5: third is a NetworkChangeCallback that is given this instance.
     */
    public TaggedSlot(final TextSerializerCache textSerializerCache, final StateSource stateSource) {
        this.kind = (byte) 5;
        this.third = new NetworkChangeCallback(this, (byte) 2);
        this.second = textSerializerCache;
        this.first = stateSource;
    }

    public TaggedSlot(final ObjectGraph objectGraph, final TextSerializerCache textSerializerCache, final GraphNode[] second, final boolean flag) {
        this.kind = (byte) 7;
        this.third = objectGraph;
        this.first = textSerializerCache;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Kind 8: the preference key in first must be non-empty, which checkNotEmpty enforces before
     * storing it.
     */
    public TaggedSlot(final PreferencesOwner preferencesOwner, final String s) {
        this.kind = (byte) 8;
        this.third = preferencesOwner;
        Preconditions.checkNotEmpty(s);
        this.first = s;
    }

    /**
     * Appends a node after the tail in third and makes it the new tail, so toString prints values
     * in insertion order. There is no duplicate check and no synchronization.
     */
    public final void addValue(final Object o, final String s) {
        final RetryCallback retryCallback = new RetryCallback((byte) 5, false);
        ((RetryCallback) this.third).next = retryCallback;
        this.third = retryCallback;
        retryCallback.value = o;
        retryCallback.key = s;
    }

    /**
     * Hands this editor back to the DiskCache through completeEdit with false.
     */
    public final void commitEditor() throws IOException {
        ((DiskCache) this.third).completeEdit(this, false);
    }

    /**
     * Runs under the DiskCache's monitor. Throws IllegalStateException unless this slot is the
     * entry's current editor. Marks slot 0 as written when the entry is not yet readable, and
     * creates the cache directory before returning file 0. The mkdirs result is not checked.
     */
    public final File getCacheFile() {
        final DiskCache diskCache = (DiskCache) this.third;
        synchronized (diskCache) {
            final CacheEntry cacheEntry = (CacheEntry) this.first;
            if (cacheEntry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!cacheEntry.readable) {
                ((boolean[]) this.second)[0] = true;
            }
            final File b = cacheEntry.getFile(0);
            ((DiskCache) this.third).directory.mkdirs();
            return b;
        }
    }

    /**
     * Reads the preference keyed by first only once and caches it in second. Later calls return
     * the cache even if the stored preference changes elsewhere. A missing key caches null, and
     * flag still prevents a re-read.
     */
    public final String getStoredToken() {
        if (!this.flag) {
            this.flag = true;
            this.second = ((PreferencesOwner) this.third).getPreferences().getString((String) this.first, (String) null);
        }
        return (String) this.second;
    }

    /**
     * Example: first "font.afm" yields second "font.pfb". A first shorter than three characters
     * throws StringIndexOutOfBoundsException. A second that already ends in .pfb after
     * StringNormalizer.a is reused as is.
     */
    public final RandomAccessFileOrArray openPfbSource() {
        final String substring = (String) this.second;
        if (substring == null || !StringNormalizer.a(substring).endsWith(".pfb")) {
            // Derive the .pfb path from the stored path by swapping its three-letter extension.
            final String s = (String) this.first;
            this.second = s.substring(0, s.length() - 3).concat("pfb");
        }
        return new RandomAccessFileOrArray(RandomAccessSourceFactory.b((String) this.second));
    }

    /**
     * Runs at most once per instance. It stores readAutoInitMetadata's answer in second and
     * subscribes an EventHandler on the bus's default executor only when that answer is null. It
     * shares the instance lock with isAutoInitEnabled.
     */
    public final synchronized void ensureInitialized() {
        if (this.flag) {
            return;
        }
        if ((this.second = this.readAutoInitMetadata()) == null) {
            final EventBus eventBus = (EventBus) this.first;
            eventBus.subscribe(eventBus.defaultExecutor, new EventHandler((byte) 24));
        }
        this.flag = true;
    }

    /**
     * An explicit Boolean in second wins. Otherwise the answer is the enabled field of the app's
     * CollectionConfig, read under that config's own lock after checkAlive.
     */
    public final synchronized boolean isAutoInitEnabled() {
        this.ensureInitialized();
        final Boolean b = (Boolean) this.second;
        if (b != null) {
            return b;
        }
        final AppHandle app = ((FirebaseMessaging) this.third).a;
        app.checkAlive();
        final CollectionConfig config = (CollectionConfig) app.configStorage.get();
        synchronized (config) {
            return config.enabled;
        }
    }

    /**
     * Precedence: the "auto_init" preference if present, then the manifest meta-data key, and null
     * when neither is set.
     */
    public final Boolean readAutoInitMetadata() {
        final AppHandle app = ((FirebaseMessaging) this.third).a;
        app.checkAlive();
        final Context context = app.context;
        final SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false);
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    final BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                    }
                }
            }
            // Null also results when the package manager, the application info or its metaData is
            // missing.
            return null;
        }
        catch (final PackageManager.NameNotFoundException ex) {
            return null;
        }
    }

    /**
     * apply writes in the background, while second is updated at once. flag is left as it is, so
     * if no read has happened yet, the next getStoredToken reloads from preferences and overwrites
     * second.
     */
    public final void setStoredToken(final String s) {
        final SharedPreferences.Editor edit = ((PreferencesOwner) this.third).getPreferences().edit();
        edit.putString((String) this.first, s);
        edit.apply();
        this.second = s;
    }

    /**
     * Only kind 3 has its own format. Every other kind falls back to Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 3: {
                final boolean flag = this.flag;
                final StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.first);
                sb.append('{');
                String s = "";
                // Starts after the sentinel head. When flag is true, nodes with a null value are
                // skipped unless the node is a WorkCallback.
                for (RetryCallback next = (RetryCallback) ((RetryCallback) this.second).next; next != null; next = (RetryCallback) next.next) {
                    final Object value = next.value;
                    if (next instanceof WorkCallback || value != null || !flag) {
                        sb.append(s);
                        final String s2 = (String) next.key;
                        if (s2 != null) {
                            sb.append(s2);
                            sb.append('=');
                        }
                        // An array is printed through deepToString of a one-element wrapper, with
                        // the outer brackets cut off, so nested arrays print fully: an int[] {1,
                        // 2} gives "[1, 2]".
                        if (value != null && value.getClass().isArray()) {
                            final String deepToString = Arrays.deepToString(new Object[] { value });
                            sb.append(deepToString, 1, deepToString.length() - 1);
                        }
                        else {
                            sb.append(value);
                        }
                        // The separator starts empty and becomes ", " after the first printed
                        // node. Example: name{a=1, 2} for nodes (a, 1) and (null, 2).
                        s = ", ";
                    }
                }
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
