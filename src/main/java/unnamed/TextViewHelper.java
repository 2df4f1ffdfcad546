/*
 * Wraps a TextView and forwards filter, all-caps and enabled calls to a TextDelegate held in
 * BufferSource.impl. loadAttributes reads one boolean from the view's styled attributes at index
 * 14, treating a missing value as true, and applies it through setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewHelper {
    public final TextView textView;
    public final BufferSource delegate;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
        BufferSource bufferSource = new BufferSource();
        this.delegate = bufferSource;
        // Later methods cast impl to TextFilterDelegate, so impl must stay an instance of that
        // type.
        bufferSource.impl = new TextDelegate(textView);
    }

    public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        return ((TextFilterDelegate) this.delegate.impl).applyFilters(inputFilterArr);
    }

    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean z;
        // No default style resource is passed, only defStyleAttr.
        TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.textView, defStyleAttr, 0);
        try {
            // Only an explicit false disables; an absent attribute enables.
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            } else {
                z = true;
            }
        } finally {
            // Recycling happens in finally, even if reading throws. setEnabled runs only after the
            // TypedArray is released.
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }

    public final void setAllCaps(boolean z) {
        ((TextFilterDelegate) this.delegate.impl).setAllCaps(z);
    }

    public final void setEnabled(boolean z) {
        ((TextFilterDelegate) this.delegate.impl).setEnabled(z);
    }
}
