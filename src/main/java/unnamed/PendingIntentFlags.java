/*
 * Computes MUTABLE_FLAG once when the class loads: 33554432 when SDK_INT is 31 or higher,
 * otherwise 0.
 */
package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int MUTABLE_FLAG;

    static {
        MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
