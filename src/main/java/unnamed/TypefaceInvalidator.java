/*
 * Font-load callback that marks the owner's text size as dirty and invalidates the owner's
 * delegate drawable, when one is still referenced, so it redraws with the new state. A failed
 * retrieval always does this. A successful one does it only when the font arrived asynchronously.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class TypefaceInvalidator extends FontLoadCallback {
    public final TextMeasureState owner;

    public TypefaceInvalidator(TextMeasureState owner) {
        this.owner = owner;
    }

    @Override // unnamed.FontLoadCallback
    public final void onFontRetrievalFailed(int resId) {
        this.owner.textSizeDirty = true;
        // get() can return null, in which case only the dirty flag is set.
        Drawable drawable = (DelegateDrawable) this.owner.delegateRef.get();
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    @Override // unnamed.FontLoadCallback
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font resolved synchronously needs no invalidation here.
        if (!fontResolvedSynchronously) {
            this.owner.textSizeDirty = true;
            Drawable drawable = (DelegateDrawable) this.owner.delegateRef.get();
            if (drawable != null) {
                drawable.invalidateSelf();
            }
        }
    }
}
