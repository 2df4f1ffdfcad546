package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Sees a screen's touches first: a tap outside the focused text field closes the keyboard. It
 * never consumes the touch.
 */
public final class TouchHandler {
    private static final TouchHandler INSTANCE = new TouchHandler();

    public static TouchHandler getInstance() {
        return INSTANCE;
    }

    public boolean handle(MotionEvent event, Activity activity) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = activity.getCurrentFocus();
            if (focused instanceof EditText) {
                Rect bounds = new Rect();
                focused.getGlobalVisibleRect(bounds);
                if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    ViewUtils.hideKeyboard(focused);
                }
            }
        }
        return false;
    }
}
