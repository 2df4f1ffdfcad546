/*
 * Session callback that reports zero flags and whose onMessage throws a NullPointerException on
 * every call.
 */
package unnamed;

import android.os.Bundle;

public final class StubBundleCallback extends SessionCallbackBase {
    @Override
    public final int getFlags() {
        return 0;
    }

    @Override
    public final void onMessage(final String category,
                                final String action,
                                final Bundle result,
                                final long timestamp) {
        throw null;
    }
}
