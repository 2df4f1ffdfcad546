/*
 * Continuation state for ActivitySearch.loadMemos: resuming stores the result, sets the sign bit
 * of label and calls loadMemos again with itself.
 */
package unnamed;

import net.raltatia.category_notes.ui.ActivitySearch;

public final class SearchContinuation extends ContinuationImpl3 {
    public final ActivitySearch search;
    public Object result;
    public int label;

    public SearchContinuation(ActivitySearch activitySearch, ContinuationImpl3 completion) {
        super(completion);
        this.search = activitySearch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit, by the usual Kotlin coroutine convention, tells loadMemos it is
        // resuming this frame rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.search.loadMemos(this);
    }
}
