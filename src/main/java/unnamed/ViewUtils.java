package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function1;

/**
 * View helpers of the screens: padding for the system bars, click actions.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Pads the view by the system bar insets on the sides the flags name: 1 bottom, 2 left and
     * right, 4 leave the padding scrollable (clipToPadding off), 8 top, 16 the keyboard at the
     * bottom. The view's own padding is kept under the insets.
     */
    public static void applyInsets(View view, int flags) {
        int left = view.getPaddingLeft(), top = view.getPaddingTop(), right = view.getPaddingRight(), bottom = view.getPaddingBottom();
        if ((flags & 4) != 0 && view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(false);
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            Insets ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            int bottomInset = (flags & 1) != 0 ? bars.bottom : 0;
            if ((flags & 16) != 0) {
                bottomInset = Math.max(bottomInset, ime.bottom);
            }
            boolean sides = (flags & 2) != 0;
            v.setPadding(left + (sides ? bars.left : 0), top + ((flags & 8) != 0 ? bars.top : 0),
                    right + (sides ? bars.right : 0), bottom + bottomInset);
            return windowInsets;
        });
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setOnClickAction(View view, Function1<? super View, ?> action) {
        view.setOnClickListener(action::invoke);
    }
}
