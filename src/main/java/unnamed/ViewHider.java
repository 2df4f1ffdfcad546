/*
 * A Glide request listener that hides a loading indicator when an image request finishes, whether
 * it fails or succeeds. kind picks the screen: 0 casts target to ActivityEdit and uses mPbMain,
 * and any other value casts it to ActivityView and uses progressBar. Both callbacks return false,
 * which leaves Glide to go on with its normal handling of the result on the load target.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.raltatia.category_notes.ui.ActivityEdit;
import net.raltatia.category_notes.ui.ActivityView;

public final class ViewHider implements RequestListener<Drawable> {
    public final byte kind;
    /**
     * Must be an ActivityEdit when kind is 0 and an ActivityView otherwise, or the cast throws
     * ClassCastException.
     */
    public final ActivityRef target;

    public ViewHider(ActivityRef activityRef, byte kind) {
        this.kind = kind;
        this.target = activityRef;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> loadTarget, boolean isFirstResource) {
        switch (kind) {
            case 0:
                ActivityEdit activityEdit = (ActivityEdit) target;
                View pbMain = activityEdit.mPbMain;
                if (pbMain == null) {
                    // An unset indicator is reported as an uninitialized mPbMain. The throw null
                    // after it runs only if that call returns, and it then raises
                    // NullPointerException.
                    ThemeUtilsKt.throwUninitialized("mPbMain");
                    throw null;
                }
                pbMain.setVisibility(View.GONE);
                break;
            default:
                ActivityView activityView = (ActivityView) target;
                View pbMain2 = activityView.progressBar;
                if (pbMain2 == null) {
                    // The reported name is mPbMain here as well, while the field actually read is
                    // progressBar.
                    ThemeUtilsKt.throwUninitialized("mPbMain");
                    throw null;
                }
                pbMain2.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    /**
     * Hides the same progress bar as onLoadFailed. dataSource must not be null.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> loadTarget, DataSource dataSource, boolean isFirstResource) {
        View view;
        switch (kind) {
            case 0:
                // A null data source ends in NullPointerException before any view is touched.
                if (dataSource == null) {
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
                if (dataSource == null) {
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
