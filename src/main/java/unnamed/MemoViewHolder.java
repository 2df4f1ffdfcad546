package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import net.raltatia.category_notes.R;

/**
 * A memo row of a category list. A tap and a long press go to the adapter's listeners with the
 * row's memo and position.
 */
public class MemoViewHolder extends RecyclerView.ViewHolder {
    public final TextView contentText;
    public final TextView dateText;
    public final TextView countText;
    public final ImageView photoIcon;
    public final MaterialCardView card;

    public MemoViewHolder(MemoListAdapter adapter, View view) {
        super(view);
        contentText = view.findViewById(R.id.TV_CONTENT);
        dateText = view.findViewById(R.id.TV_DATE);
        countText = view.findViewById(R.id.TV_COUNT);
        photoIcon = view.findViewById(R.id.IV_PHOTO);
        card = view.findViewById(R.id.CARD);
        // The adapter's plain background is the card's own colour; pinned memos get the highlight.
        if (adapter.backgroundColor == 0) {
            adapter.backgroundColor = card.getCardBackgroundColor().getDefaultColor();
        }
        card.setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && adapter.clickListener != null) {
                ((MemoHolderCallback) adapter.clickListener).onItemClick(adapter.memos.get(position), position);
            }
        });
        card.setOnLongClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION || adapter.longClickListener == null) {
                return false;
            }
            ((MemoItemCallback) adapter.longClickListener).onItemLongClick(adapter, adapter.memos.get(position), position);
            return true;
        });
    }
}
