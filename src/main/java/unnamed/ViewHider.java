package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.raltatia.category_notes.ui.ActivityEdit;
import net.raltatia.category_notes.ui.ActivityView;

/**
 * kind picks the target type: 0 means ActivityEdit and any other value means ActivityView. A
 * target of the other type fails the cast.
 */
public final class ViewHider implements RequestListener<Drawable> {
    public final byte kind;
    public final ActivityRef target;

    public ViewHider(ActivityRef activityRef, byte kind) {
        this.kind = kind;
        this.target = activityRef;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> loadTarget, boolean isFirstResource) {
        // Null check: getClass throws NullPointerException when loadTarget is null.
        loadTarget.getClass();
        switch (kind) {
            case 0:
                ActivityEdit activityEdit = (ActivityEdit) target;
                View pbMain = activityEdit.mPbMain;
                if (pbMain == null) {
                    // This branch always ends in an exception, so progressBar must be set before
                    // this runs.
                    ThemeUtilsKt.throwUninitialized("mPbMain");
                    throw null;
                }
                pbMain.setVisibility(View.GONE);
                break;
            default:
                ActivityView activityView = (ActivityView) target;
                View pbMain2 = activityView.progressBar;
                if (pbMain2 == null) {
                    ThemeUtilsKt.throwUninitialized("mPbMain");
                    throw null;
                }
                pbMain2.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    /**
     * Checks its arguments, then hides the same progress bar as hideProgress. objectDrawable must
     * be a Drawable or null, and objectString and loadTarget must not be null.
     */
    @Override
    public final boolean onResourceReady(Drawable objectDrawable, Object objectString, Target<Drawable> loadTarget, DataSource i10, boolean isFirstResource) {
        byte b10 = kind;
        View view;
        switch (b10) {
            case 0:
                Drawable drawable = (Drawable) objectDrawable;
                objectString.getClass();
                loadTarget.getClass();
                // A null i10 (the data source) ends in NullPointerException before any view is touched.
                if (i10 == null) {
                    throw null;
                }
                ActivityEdit activityEdit = (ActivityEdit) target;
                view = activityEdit.mPbMain;
                if (view == null) {
                    ThemeUtilsKt.throwUninitialized("mPbMain");
                    throw null;
                }
                view.setVisibility(View.GONE);
                break;
            default:
                Drawable drawable2 = (Drawable) objectDrawable;
                objectString.getClass();
                loadTarget.getClass();
                if (i10 == null) {
                    throw null;
                }
                ActivityView activityView = (ActivityView) target;
                view = activityView.progressBar;
                if (view == null) {
                    ThemeUtilsKt.throwUninitialized("mPbMain");
                    throw null;
                }
                view.setVisibility(View.GONE);
                break;
        }
        return false;
    }
}
