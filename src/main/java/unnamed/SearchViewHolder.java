package unnamed;

import android.view.View;
import android.widget.ImageView;

import net.raltatia.category_notes.R;

/**
 * A row of the search results: a memo row with its category's icon.
 */
public final class SearchViewHolder extends MemoViewHolder {
    public final ImageView iconImage;

    public SearchViewHolder(MemoListAdapter adapter, View view) {
        super(adapter, view);
        iconImage = view.findViewById(R.id.IV_ICON);
    }
}
