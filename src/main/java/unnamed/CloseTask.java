/*
 * Runs one of two close actions chosen by mode: mode 0 calls a() on the target cast to m24, and
 * any other mode disconnects it as an HttpURLConnection.
 */
package unnamed;

import java.net.HttpURLConnection;

public final class CloseTask implements Runnable {

    public final byte mode;
    public final Object target;

    public CloseTask(Object target, byte mode) {
        this.mode = (byte) mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target's runtime type must match the mode, otherwise the cast throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                ((ads_mobile_sdk.m24) target).a();
                return;
            }
            default: {
                ((HttpURLConnection) target).disconnect();
                return;
            }
        }
    }

}
