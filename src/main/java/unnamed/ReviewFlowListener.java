/*
 * Receives the answer to a review-info request and, only when it succeeded and the activity is not
 * finishing, launches the in-app review flow on that activity.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * The review flow was requested: when Play answered with a ReviewInfo, the review sheet is shown.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final ActivityMain activity;
    public final byte kind;

    public ReviewFlowListener(ReviewManager reviewManager, ActivityMain activity, byte kind) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // A failed task stops here, so getResult, which throws on a failed task, is never reached.
        if (task.isSuccessful() && !activity.isFinishing()) {
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
