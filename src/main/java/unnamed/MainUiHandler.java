package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * The main screen's back press (kind 0): closes it; and its title tap (kind 1): scrolls the
 * current category's list to the top.
 */
public final class MainUiHandler implements Function1<Object, Unit> {
    public final ActivityMain activity;
    public final byte kind;

    public MainUiHandler(ActivityMain activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object arg) {
        if (kind == 0) {
            activity.finish();
        } else {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.getPager().getCurrentItem());
            if (page instanceof MemoFragment) {
                ((MemoFragment) page).recyclerView.scrollToPosition(0);
            }
        }
        return Unit.INSTANCE;
    }
}
