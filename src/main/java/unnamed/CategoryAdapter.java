/*
 * ArrayAdapter that shows each category as a Material select-dialog row. The row's text is the
 * category title, and its start drawable is the category's icon.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.model.Category;

/**
 * Categories in a dialog list, each with its icon and title.
 */
public final class CategoryAdapter extends ArrayAdapter<Category> {
    public final int iconPadding;

    public CategoryAdapter(Context context, List<Category> categories) {
        super(context, R.layout.mtrl_alert_select_dialog_item, categories);
        // 12 dp is converted to pixels once from the display density and reused as the gap between
        // icon and title in every row; at density 2.0 it is 24 px.
        this.iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        // A recycled row is reused, and only a null view causes the dialog item layout to be
        // inflated.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.mtrl_alert_select_dialog_item, parent, false);
        }
        TextView textView = view.findViewById(android.R.id.text1);
        Category category = getItem(index);
        textView.setText(category.getTitle());
        // The relative start places the icon on the left in left-to-right layouts and on the right
        // in right-to-left ones. IconResources turns the stored icon id into a drawable resource.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(IconResources.getIconResource(category.getIconId()), 0, 0, 0);
        textView.setCompoundDrawablePadding(iconPadding);
        return view;
    }
}
