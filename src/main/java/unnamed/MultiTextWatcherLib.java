package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import net.raltatia.category_notes.ui.ActivitySearch;

/**
 * The library text watchers merged into MultiTextWatcher (form save buttons, a throttle, and
 * androidx.appcompat SearchView's query watcher); the editor's count (kind 0) stays there.
 */
public final class MultiTextWatcherLib implements TextWatcher {
    public final byte kind;
    public final Object target;

    public MultiTextWatcherLib(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreAfterTextChanged(Editable editable) {}

    private final void ignoreBeforeTextChanged(int start, int count, int after, CharSequence sequence) {}

    private final void ignoreOnTextChanged(int start, int before, int count, CharSequence sequence) {}

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // The kind selects the target's type: 0 is ActivityEdit, 1 and 2 are note fragments, 3 is
        // a throttle holder, and any other kind is a SearchView.
        switch (this.kind) {
            case 1: {
                View saveButton = ((NoteFormFragment) this.target).saveButton;
                if (saveButton != null) {
                    // The button is enabled only for text that is non-empty after trimming, so
                    // whitespace alone disables it.
                    saveButton.setEnabled(TextUtils2.trim(editable.toString()).toString().length() > 0);
                }
                return;
            }
            case 2: {
                View saveButton2 = ((NoteEditFragment) this.target).saveButton;
                if (saveButton2 != null) {
                    saveButton2.setEnabled(TextUtils2.trim(editable.toString()).toString().length() > 0);
                }
                return;
            }
            case 3:
                ((ThrottleHolder) this.target).throttle().onChanged();
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return;
            case 3:
                ((ThrottleHolder) this.target).throttle().onBefore();
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return;
            case 3:
                return;
            default: {
                SearchView searchView = (SearchView) this.target;
                boolean empty = TextUtils.isEmpty(searchView.a0 = searchView.p.getText());
                searchView.u(!empty);
                int visibility = 8;
                if (searchView.V && !searchView.O && empty) {
                    searchView.u.setVisibility(8);
                    visibility = 0;
                }
                searchView.w.setVisibility(visibility);
                searchView.q();
                searchView.t();
                // A search is launched only when the text differs from the last text seen, so
                // repeated callbacks with the same text do not start duplicate searches.
                if (searchView.K != null && !TextUtils.equals(charSequence, searchView.W)) {
                    String query = charSequence.toString();
                    ScheduleContext listener = (ScheduleContext) searchView.K;
                    ActivitySearch activitySearch = (ActivitySearch) listener.owner;
                    // The query is stored trimmed, and the search runs in the activity's lifecycle
                    // scope.
                    activitySearch.query = TextUtils2.trim(query).toString();
                    CoroutineHelper.launch(LifecycleHelper.scopeOf(activitySearch), null, null, new SearchJob(activitySearch, null, (byte) 1), 3);
                }
                // The last seen text is updated even when no listener is set, so later comparisons
                // stay current.
                searchView.W = charSequence.toString();
                return;
            }
        }
    }
}
