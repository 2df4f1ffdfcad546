/*
 * Static helpers: null-safe equality, int comparison, string checks, a thrower for uninitialized
 * properties and a context wrapper for theme overlays. wrapContextWithStyles reads the
 * materialThemeOverlay attribute; if it is set and not already the wrapper's theme, it wraps the
 * context, applies any extra style attributes, then applies the view's theme attribute on top.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.Arrays;

import kotlin.UninitializedPropertyAccessException;

import net.raltatia.category_notes.R;

public abstract class ThemeUtilsKt {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Two nulls are equal; a null first with a non-null second is not, and otherwise the first
     * object's equals decides.
     */
    public static final boolean equal(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Returns -1, 0 or 1 by comparison rather than subtraction, so extremes such as
     * Integer.MIN_VALUE against 1 cannot overflow.
     */
    public static final int compareInts(int left, int right) {
        if (left < right) {
            return -1;
        }
        if (left == right) {
            return 0;
        }
        return 1;
    }

    // Drops every stack frame up to and including the last one from the given class.
    public static final void trimStackTrace(String className, RuntimeException exception) {
        StackTraceElement[] stackTraceElements = exception.getStackTrace();
        int length = stackTraceElements.length;
        int lastIndex = -1;
        for (int index = 0; index < length; index++) {
            if (className.equals(stackTraceElements[index].getClassName())) {
                lastIndex = index;
            }
        }
        // With no matching frame lastIndex stays -1, so start is 0 and the whole trace is kept;
        // matches at 0 and 1 of 5 frames leave frames 2 to 4.
        int start = lastIndex + 1;
        StackTraceElement[] trimmedElements = Arrays.copyOfRange(stackTraceElements, start, length);
        exception.setStackTrace(trimmedElements);
    }

    public static final boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The prefix comes first despite being the second parameter; a null value prints as "null".
     */
    public static final String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static final void throwUninitialized(String propertyName) {
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
        // Removing this class's frames makes the trace start at the caller that read the property.
        trimStackTrace(ThemeUtilsKt.class.getName(), exception);
        throw exception;
    }

    public static final Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // An empty style array means only the overlay and the theme attribute are applied.
        return wrapContextWithStyles(context, attrs, defStyleAttr, defStyleRes, new int[0]);
    }

    public static final Context wrapContextWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int[] styleAttrs) {
        // Holds the overlay theme id; 0 means the attribute was not set.
        int[] overrideThemeIds = new int[1];
        TypedArray obtainStyledAttr = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        overrideThemeIds[0] = obtainStyledAttr.getResourceId(0, 0);
        obtainStyledAttr.recycle();
        int themeId = overrideThemeIds[0];
        // Skips wrapping when there is no overlay or the context is a ContextThemeWrapper already
        // using that theme, so repeated calls do not stack wrappers.
        boolean alreadyThemed = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeId;
        if (themeId == 0 || alreadyThemed) {
            return context;
        }
        Context contextThemeWrapper = new ContextThemeWrapper(context, themeId);
        int[] typedArrayStyleIds = new int[styleAttrs.length];
        if (styleAttrs.length > 0) {
            // Style ids are read from the original context, then each nonzero id is applied in
            // array order with force true, so later entries override earlier ones.
            TypedArray styledArray = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
            for (int index = 0; index < styleAttrs.length; index++) {
                typedArrayStyleIds[index] = styledArray.getResourceId(index, 0);
            }
            styledArray.recycle();
        }
        int length = styleAttrs.length;
        for (int index = 0; index < length; index++) {
            int styleId = typedArrayStyleIds[index];
            if (styleId != 0) {
                contextThemeWrapper.getTheme().applyStyle(styleId, true);
            }
        }
        // The android:theme value wins and the app theme attribute is used only when it is 0; the
        // chosen theme is applied last, overriding the overlay and extra styles.
        TypedArray typedArrayThemeAttrs = context.obtainStyledAttributes(attrs, themeAttrs);
        int resourceId = typedArrayThemeAttrs.getResourceId(0, 0);
        int fallbackResourceId = typedArrayThemeAttrs.getResourceId(1, 0);
        typedArrayThemeAttrs.recycle();
        if (resourceId == 0) {
            resourceId = fallbackResourceId;
        }
        if (resourceId != 0) {
            contextThemeWrapper.getTheme().applyStyle(resourceId, true);
        }
        return contextThemeWrapper;
    }
}
