/*
 * Static helpers: an int clamp, two Android log wrappers that prefix the tag with "cn_" and format
 * only when there is an argument to format, and a synchronized removal of cached report entries
 * from a SharedPreferences string set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class AppUtils {
    /**
     * Gives min when below it, max when above it, and the value otherwise, with min <= max; e.g.
     * clamp(300, 0, 255) gives 255.
     */
    public static int clamp(int defColor, int min, int max) {
        return defColor < min ? min : defColor > max ? max : defColor;
    }

    public static void debug(String tag, String str, Object... args) {
        if (Log.isLoggable(tag, 3)) {
            // A trailing Throwable is split off and passed to the logger as the exception instead
            // of being used only as text.
            Throwable th = args.length != 0 && (args[args.length - 1] instanceof Throwable) ? (Throwable) args[args.length - 1] : null;
            // A lone Throwable leaves the message unformatted, but a Throwable plus other
            // arguments still formats with all of them, the Throwable included.
            if ((th == null && args.length > 0) || args.length > 1) {
                str = String.format(Locale.US, str, args);
            }
            StringBuilder sb = new StringBuilder("cn_");
            sb.append(tag);
            if (th != null) {
                Log.d(sb.toString(), str, th);
            } else {
                Log.d(sb.toString(), str);
            }
        }
    }

    public static void verbose(String str, String str2, Object... args) {
        if (Log.isLoggable(str, 2)) {
            // Same argument handling as debug, at verbose level and through Log.v.
            Throwable th = args.length != 0 && (args[args.length - 1] instanceof Throwable) ? (Throwable) args[args.length - 1] : null;
            if ((th == null && args.length > 0) || args.length > 1) {
                str2 = String.format(Locale.US, str2, args);
            }
            StringBuilder sb = new StringBuilder("cn_");
            sb.append(str);
            if (th != null) {
                Log.v(sb.toString(), str2, th);
            } else {
                Log.v(sb.toString(), str2);
            }
        }
    }

    public static synchronized void removePendingReports(Context context, ArrayList items) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("hsdp_report_cache", 0);
        Set stringSet = sharedPreferences.getStringSet("pending_reports", new HashSet());
        // The set from getStringSet must not be changed in place, so removals work on a copy that
        // is then written back.
        HashSet hashSet = new HashSet(stringSet);
        Iterator it = items.iterator();
        while (it.hasNext()) {
            PendingReport item = (PendingReport) it.next();
            // Entries are stored as "id:type:value"; removing an entry that is not in the set does
            // nothing.
            hashSet.remove(item.id + ":" + item.type + ":" + item.value);
        }
        sharedPreferences.edit().putStringSet("pending_reports", hashSet).apply();
    }
}
