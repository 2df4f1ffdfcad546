/*
 * Reads and removes serialized tokens held in a RetryCallback's queue: peekToken parses the head
 * entry without removing it, and removeToken deletes an entry by its serialized form and schedules
 * an executor task when something was removed.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class TokenStore {
    public RetryCallback store;

    public static WeakReference instance;

    public final synchronized Token peekToken() {
        final RetryCallback store = this.store;
        final String s;
        synchronized (store.queue) {
            s = (String)((ArrayDeque) store.queue).peek();
        }
        // Reading the pattern makes sure Token is initialized before parsing.
        final Pattern pattern = Token.PATTERN;
        Token token = null;
        if (!TextUtils.isEmpty(s)) {
            // Limit -1 keeps trailing empty parts: "a!b" and "a!" both give two parts and a token,
            // the latter with an empty second part, while "a!b!c" gives three and returns null.
            final String[] parts = s.split("!", -1);
            if (parts.length == 2) {
                token = new Token(parts[0], parts[1]);
            }
        }
        return token;
    }

    public final synchronized void removeToken(final Token token) {
        final RetryCallback store = this.store;
        final String serialized = token.serialized;
        synchronized (store.queue) {
            // The executor task is queued only when the entry was actually present, so removing an
            // absent token changes nothing.
            if (((ArrayDeque) store.queue).remove(serialized)) {
                ((ScheduledThreadPoolExecutor) store.executor).execute(new TaskRunnable(store, (byte) 19));
            }
        }
    }
}
