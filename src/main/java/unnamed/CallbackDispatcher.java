package unnamed;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityMain;

public final class CallbackDispatcher extends mx2 {
    public final byte kind;
    public final Object payload;

    public CallbackDispatcher() {
        this.kind = (byte) 1;
        this.payload = new ArrayList(3);
    }

    @Override
    public final void a(int state) {
        byte b = this.kind;
        Object obj = this.payload;
        switch (b) {
            case 1:
                try {
                    ArrayList list = (ArrayList) obj;
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object callback = list.get(i);
                        i++;
                        ((mx2) callback).a(state);
                    }
                    return;
                } catch (ConcurrentModificationException e2) {
                    Check.report("Adding and removing callbacks during dispatch to callbacks is not supported", e2);
                    return;
                }
            case 2:
                ((PageStateTarget) obj).update(false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void b(int state, float percent, int bytes) {
        switch (this.kind) {
            case 1:
                try {
                    ArrayList list = (ArrayList) this.payload;
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object callback = list.get(i);
                        i++;
                        ((mx2) callback).b(state, percent, bytes);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    Check.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
        }
    }

    @Override
    public final void c(int requestStatus) {
        byte b = this.kind;
        Object obj = this.payload;
        switch (b) {
            case 0:
                ActivityMain this$0 = (ActivityMain) obj;
                this$0.pendingIndex = requestStatus;
                CategoryPageAdapter categoryPageAdapter = this$0.pagerAdapter;
                String str = "mPagerAdapterMemo";
                if (categoryPageAdapter == null) {
                    c51.f(str);
                    throw null;
                }
                ArrayList arrayList = categoryPageAdapter.items;
                Category category = (Category) arrayList.get(requestStatus);
                TextView textView = this$0.titleView;
                if (textView == null) {
                    c51.f("mTvTitle");
                    throw null;
                }
                textView.setText(category.getTitle());
                CategoryPageAdapter categoryPageAdapter2 = this$0.pagerAdapter;
                if (categoryPageAdapter2 == null) {
                    c51.f(str);
                    throw null;
                }
                int currentItem = this$0.getPager().getCurrentItem();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(currentItem);
                qp0 fragment = ((ActivityMain) categoryPageAdapter2.host).n().G(stringBuilder.toString());
                MemoFragment memoFragment = null;
                if (fragment instanceof MemoFragment) {
                    memoFragment = (MemoFragment) fragment;
                }
                if (memoFragment != null) {
                    memoFragment.updateSubtitle();
                }
                MyApplication application = MyApplication.instance;
                PlatformShim.getInstance().KIND_2 = this$0.pendingIndex;
                PlatformShim.getInstance().KIND_3 = category.getId();
                return;
            case 1:
                try {
                    ArrayList list = (ArrayList) obj;
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object callback = list.get(i);
                        i++;
                        ((mx2) callback).c(requestStatus);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    Check.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                ((PageStateTarget) obj).update(false);
                return;
        }
    }

    public CallbackDispatcher(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }
}
