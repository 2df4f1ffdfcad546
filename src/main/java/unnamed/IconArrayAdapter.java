/*
 * Shows a list of text labels in the select-dialog item layout, each with an optional leading
 * icon. The constructor resolves the tint colour from the theme and a 12dp padding once. getView
 * applies both to every row that has a matching icon resource id, and reuses inflated rows through
 * a holder stored in the view tag.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.color.MaterialColors;

import java.util.List;

import net.raltatia.category_notes.R;

public final class IconArrayAdapter extends ArrayAdapter<String> {
    public final List<Integer> iconResIds;
    public final int tintColor;
    public final int iconPadding;
    
    /**
     * Labels and icon ids are matched by position. The icon list may be null or shorter than the
     * labels, and the rows past its end get no icon.
     */
    public IconArrayAdapter(final Context context, final List<String> list, final List<Integer> iconResIds) {
        super(context, R.layout.mtrl_alert_select_dialog_item, (List)list);
        this.iconResIds = iconResIds;
        final Integer attrValue = MaterialColors.getColorOrNull(context, android.R.attr.colorControlNormal);
        // If the theme does not resolve colorControlNormal, the tint falls back to opaque red.
        this.tintColor = ((attrValue != null) ? attrValue : Color.RED);
        // Converts 12dp to pixels, truncated; at density 2.0 it gives 24px.
        this.iconPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, context.getResources().getDisplayMetrics());
    }
    
    @Override
    public final View getView(final int index, View convertView, final ViewGroup parent) {
        final TextViewHolder textViewHolder;
        // A new row is inflated and its text1 view is cached in a holder set as the tag, so
        // recycled rows skip the lookup. Any recycled view must therefore have been created by
        // this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.mtrl_alert_select_dialog_item, parent, false);
            textViewHolder = new TextViewHolder();
            textViewHolder.textView = convertView.findViewById(android.R.id.text1);
            convertView.setTag(textViewHolder);
        } else {
            textViewHolder = (TextViewHolder)convertView.getTag();
        }
        final TextView textView = textViewHolder.textView;
        textView.setText(this.getItem(index));
        final List<Integer> iconResIds = this.iconResIds;
        // With three labels and two icon ids, index 2 fails this check and goes to the else
        // branch.
        if (iconResIds != null && iconResIds.size() > index) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResIds.get(index), 0, 0, 0);
            textView.setCompoundDrawableTintList(ColorStateList.valueOf(this.tintColor));
            textView.setCompoundDrawablePadding(this.iconPadding);
        } else {
            // Clearing is needed because a recycled row may still carry the icon from an earlier
            // position.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }
}
