/*
 * One dialog click handler whose mode decides how target and argument are cast and what the
 * clicked index means: enabling a chosen category, running an assist mode on selected text,
 * copying a list entry to the clipboard, or switching the edit screen's category. A mode without a
 * case does nothing, and a target or argument of the wrong type for its mode fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityCateConf;
import net.raltatia.category_notes.ui.ActivityEdit;
import net.raltatia.category_notes.ui.ActivitySearch;
import net.raltatia.category_notes.ui.ActivityView;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final Object target;
    public final Object argument;

    public DialogClickListener(Object target, Object argument, byte mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(mode) {
        case 0: {
            // Mode 0: the clicked category is enabled, then reordered using its sort value and the
            // pager's current item count; a null item is ignored.
            ArrayAdapter adapter = (CategoryAdapter) target;
            ActivityCateConf activity = (ActivityCateConf) argument;
            Category category = (Category) adapter.getItem(which);
            if (category != null) {
                activity.setCategoryEnabled(category.getId(),1);
                int id = category.getId();
                int sort = category.getSort();
                CategoryPageAdapter pagerAdapter = activity.mPagerAdapterCate;
                activity.reorderCategory(id, sort, pagerAdapter.items.size(), true);
            }
            break;
        }
        case 1: {
            ActivityEdit editActivity = (ActivityEdit)target;
            Context context = (Context) argument;
            // Indices 0 to 4 map in order to Organize, Summary, Bulletize, Extract and Continue;
            // any other index does nothing.
            if (which == 0) {
                editActivity.processSelectedText(context, AssistMode.Organize);
            } else if (which == 1) {
                editActivity.processSelectedText(context, AssistMode.Summary);
            } else if (which == 2) {
                editActivity.processSelectedText(context, AssistMode.Bulletize);
            } else if (which == 3) {
                editActivity.processSelectedText(context, AssistMode.Extract);
            } else if (which == 4) {
                editActivity.processSelectedText(context, AssistMode.Continue);
            }
            break;
        }
        case 2: {
            ActivitySearch searchActivity = (ActivitySearch)target;
            ArrayList<String> labels = (ArrayList<String>) argument;
            // Modes 2, 3 and 4 copy the list entry at the clicked index; the list must have an
            // entry there, or get throws IndexOutOfBoundsException.
            String selectedLabel = labels.get(which);
            UiUtils.copyToClipboard(searchActivity, selectedLabel);
            break;
        }
        case 3: {
            ActivityView viewActivity = (ActivityView)target;
            ArrayList<String> items = (ArrayList<String>) argument;
            String selectedItem2 = items.get(which);
            UiUtils.copyToClipboard(viewActivity, selectedItem2);
            break;
        }
        case 4: {
            MemoFragment memoFragment = (MemoFragment)target;
            ArrayList<String> itemData = (ArrayList<String>) argument;
            String selectedItemData = itemData.get(which);
            UiUtils.copyToClipboard(memoFragment.requireContext(), selectedItemData);
            break;
        }
        case 7: {
            ActivityEdit editActivity = (ActivityEdit) target;
            Category category = (Category) ((ArrayAdapter) argument).getItem(which);
            if (category != null) {
                // Stores the chosen category id and its list position on the application object,
                // then reloads the edit screen's category.
                MyApplication.getInstance().categoryId = category.getId();
                MyApplication.getInstance().categoryIndex = which;
                editActivity.loadCategory();
            }
            break;
        }
        }
    }
}
