package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Posted to the main thread by UiUtils.handleException (kind 7): shows the failure as a toast.
 */
public final class ExceptionRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final byte kind;

    public ExceptionRunnable(Object target, Object payload, byte kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        UiUtils.showToast((Context) target, ExceptionMessages.describe((Exception) payload), Toast.LENGTH_LONG);
    }
}
