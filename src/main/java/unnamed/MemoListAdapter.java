/*
 * Binds memo rows in a RecyclerView for two screens, and the choice of constructor fixes which
 * one. The Context constructor sets mode 0 for list rows, and the ActivitySearch constructor sets
 * mode 1 for search rows that also show an icon. Both constructors read the same display settings
 * from default shared preferences into final fields. onCreateViewHolder and onBindViewHolder both
 * switch on that stored mode rather than on RecyclerView's per-item view type. Binding shows the
 * memo text, a 16-character date picked by sort order, a count from NoteExporter.measureText, a
 * photo marker and a card background that is highlighted for flagged memos.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.model.Memo;
import net.raltatia.category_notes.ui.ActivitySearch;

/**
 * メモリストの RecyclerView.Adapter
 * 一覧画面と検索結果画面に対応
 */
public final class MemoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * 0 selects list rows and 1 selects search rows; it is fixed per instance and used in place of
     * RecyclerView's per-item view type.
     */
    public final byte viewType;

    public final LayoutInflater inflater;
    public final String wordCountFormat;
    /**
     * The theme's colorPrimaryContainer, or Color.RED when the theme lacks it; used for memos
     * whose otherInt1 is 1.
     */
    public final int highlightColor;
    public final boolean showDate;
    /**
     * Parsed from the sortOrder string preference. Values 1 and 3 show the update time, and 0, 2,
     * 4, 5 and 6 show the creation time. Any other value leaves the date text untouched.
     */
    public final int sortOrder;
    /**
     * Passed unchanged to NoteExporter.measureText together with the full-space, half-space and
     * newline flags.
     */
    public final String countMethod;
    public final boolean countFullSpace;
    public final boolean countHalfSpace;
    public final boolean countNewLine;

    /**
     * Indexed by adapter position; each item is cast to Memo when bound.
     */
    public List memos;
    /**
     * Card colour for unflagged memos; it stays 0 until assigned from outside.
     */
    public int backgroundColor;
    public Object clickListener;
    public Object longClickListener;



    /**
     * Preferences are read only here into final fields, so later setting changes need a new
     * adapter.
     */
    public MemoListAdapter(final Context context, final ArrayList memos) {
        super();
        this.viewType=(byte)0;
        inflater = LayoutInflater.from(context);
        this.memos = memos;
        wordCountFormat = context.getString(R.string.str_word_count_only);
        Integer colorPrimaryContainer = MaterialColors.getColorOrNull(context, R.attr.colorPrimaryContainer);
        highlightColor = (colorPrimaryContainer == null) ? Color.RED : (int)colorPrimaryContainer;

        context.getApplicationContext();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String pref_sort_order = sharedPref.getString("sortOrder", "0");
        // A stored value that is not a number makes parseInt throw NumberFormatException during
        // construction.
        sortOrder = Integer.parseInt(pref_sort_order != null ? pref_sort_order : "0");
        showDate = sharedPref.getBoolean("dateDisp", false);
        String count_method = sharedPref.getString("count_method", "0");
        countMethod = count_method != null ? count_method : "0";
        countFullSpace = sharedPref.getBoolean("target_full_space", true);
        countHalfSpace = sharedPref.getBoolean("target_half_space", true);
        countNewLine = sharedPref.getBoolean("target_new_line", false);
    }

    /**
     * Same setup as the Context constructor except the mode, which selects search rows.
     */
    public MemoListAdapter(final ActivitySearch activity, final ArrayList memos){
        super();
        this.viewType=(byte)1;
        inflater = LayoutInflater.from(activity);
        this.memos = memos;
        wordCountFormat = activity.getString(R.string.str_word_count_only);
        Integer colorPrimaryContainer = MaterialColors.getColorOrNull(activity, R.attr.colorPrimaryContainer);
        highlightColor = (colorPrimaryContainer == null) ? Color.RED : (int)colorPrimaryContainer;

        activity.getApplicationContext();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        String pref_sort_order = sharedPref.getString("sortOrder", "0");
        sortOrder = Integer.parseInt(pref_sort_order != null ? pref_sort_order : "0");
        showDate = sharedPref.getBoolean("dateDisp", false);
        String count_method = sharedPref.getString("count_method", "0");
        countMethod = count_method != null ? count_method : "0";
        countFullSpace = sharedPref.getBoolean("target_full_space", true);
        countHalfSpace = sharedPref.getBoolean("target_half_space", true);
        countNewLine = sharedPref.getBoolean("target_new_line", false);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        switch(viewType) {
            case (byte)0:
                MemoViewHolder memoHolder = (MemoViewHolder) holder;
                TextView contentText = memoHolder.contentText;
                TextView dateText = memoHolder.dateText;

                Memo item = (Memo) memos.get(position);
                switch (sortOrder) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        // subSequence(0, 16) keeps the first 16 characters of the time string and
                        // throws if the string is shorter.
                        dateText.setText(item.getCreateTime().subSequence(0, 16));
                        break;
                    case 1:
                    case 3:
                        dateText.setText(item.getUpdateTime().subSequence(0, 16));
                }
                // GONE frees the date's space in the layout, whereas the photo icon below uses
                // INVISIBLE and keeps its slot.
                if (showDate) dateText.setVisibility(View.VISIBLE);
                else dateText.setVisibility(View.GONE);

                // The text is set before measureText, which receives the same TextView; only the
                // first value of the returned pair is formatted into the count.
                contentText.setText(item.getMemo());
                Pair<Integer, Integer> count = NoteExporter.measureText(contentText, countMethod, countFullSpace, countHalfSpace, countNewLine);
                memoHolder.countText.setText(String.format(wordCountFormat, count.getFirst()));

                if (item.getPhoto()) memoHolder.photoIcon.setVisibility(View.VISIBLE);
                else memoHolder.photoIcon.setVisibility(View.INVISIBLE);

                // Both branches set a colour, so a recycled card never keeps the highlight of a
                // previous memo.
                if (item.getOtherInt1() == 1)
                    memoHolder.card.setCardBackgroundColor(highlightColor);
                else
                    memoHolder.card.setCardBackgroundColor(backgroundColor);
                break;
            // Search rows bind the same fields as list rows, plus the memo's icon resolved through
            // IconResources.
            case (byte)1:
                SearchViewHolder searchHolder = (SearchViewHolder) holder;
                contentText = searchHolder.contentText;
                dateText = searchHolder.dateText;

                Memo memo = (Memo) memos.get(position);

                searchHolder.iconImage.setImageResource(IconResources.getIconResource(memo.getIconId()));
                switch (sortOrder) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        dateText.setText(memo.getCreateTime().subSequence(0, 16));
                        break;
                    case 1:
                    case 3:
                        dateText.setText(memo.getUpdateTime().subSequence(0, 16));
                }
                if (showDate) dateText.setVisibility(View.VISIBLE);
                else dateText.setVisibility(View.GONE);

                contentText.setText(memo.getMemo());
                Pair<Integer, Integer> wordCount = NoteExporter.measureText(contentText, countMethod, countFullSpace, countHalfSpace, countNewLine);
                searchHolder.countText.setText(String.format(wordCountFormat, wordCount.getFirst()));

                if (memo.getPhoto()) searchHolder.photoIcon.setVisibility(View.VISIBLE);
                else searchHolder.photoIcon.setVisibility(View.INVISIBLE);

                if (memo.getOtherInt1() == 1)
                    searchHolder.card.setCardBackgroundColor(highlightColor);
                else
                    searchHolder.card.setCardBackgroundColor(backgroundColor);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The viewType parameter is ignored: the stored mode picks the layout, and any value other
        // than 0 gives search rows.
        switch(this.viewType) {
            case (byte)0:
                // attachToRoot is false because RecyclerView attaches the row itself.
                View view0 = Objects.requireNonNull(inflater.inflate(R.layout.row_memo, parent, false));
                return new MemoViewHolder(this, view0);
            default:
                View view1 = Objects.requireNonNull(inflater.inflate(R.layout.row_search, parent, false));
                return new SearchViewHolder(this, view1);
        }
    }

    @Override
    public int getItemCount() {
        // Both modes report the full size of the memo list.
        switch(viewType) {
            case (byte)0:
                return memos.size();
            default:
                return memos.size();
        }
    }
}
