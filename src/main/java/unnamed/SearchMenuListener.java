/*
 * Handles clicks from the search screen's memo dialogs. With kind 0, the clicked index picks the
 * action: edit, delete confirmation, share, copy, line copy, status toggle, or the send/output
 * format dialog. Any other kind performs the confirmed delete. Every action reads the memo from
 * activity.getMemo() and uses adapter and position only to redraw or remove a list row. The delete
 * confirmation installs a second instance with kind 1 on its OK button, so one class serves both
 * dialogs.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityEdit;
import net.raltatia.category_notes.ui.ActivitySearch;

public final class SearchMenuListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the item menu, and the switch treats every other value as the confirmed delete.
     */
    public final byte kind;
    public final ActivitySearch activity;
    public final MemoListAdapter adapter;
    /**
     * The row in adapter to redraw or remove; it is not used to look up the memo.
     */
    public final int position;

    public SearchMenuListener(ActivitySearch activitySearch, MemoListAdapter adapter, int position, byte kind) {
        this.kind = kind;
        this.activity = activitySearch;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ActivitySearch activitySearch = activity;
                MemoListAdapter adapter = this.adapter;
                int i1 = position;
                // Every branch of this inner switch returns, so control never falls into the outer
                // default.
                switch (i) {
                    case 0: { // Edit
                        Intent intent = new Intent(activitySearch, ActivityEdit.class);
                        // Every menu item acts on activitySearch.getMemo(), not on the adapter entry
                        // at position, so mMemo has to hold the chosen memo.
                        intent.putExtra("recno", activitySearch.getMemo().getRecno());
                        activitySearch.startActivity(intent);
                        return;
                    }
                    case 1: { // Delete, after confirmation
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activitySearch);
                        builder.setTitle(R.string.dialog_title_confirm);
                        builder.setMessage(R.string.msg_remove);
                        builder.setNegativeButton(android.R.string.cancel, null);
                        // The OK button gets a kind 1 listener with the same activity, adapter and
                        // position, which leads to the delete branch below. Cancel has no listener
                        // and only closes the dialog.
                        builder.setPositiveButton(android.R.string.ok, new SearchMenuListener(activitySearch, adapter, i1, (byte) 1));
                        builder.show();
                        return;
                    }
                    case 2: { // Share
                        Intent intent2 = new Intent(Intent.ACTION_SEND);
                        // With a photo attached, the user first answers a yes/no question handled
                        // by ShareClickListener. The two listeners are built through different
                        // constructors, chosen by argument order.
                        if (!StringsKt.isBlank(activitySearch.getMemo().getPhotoUri())) {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activitySearch);
                            builder.setTitle(R.string.dialog_title_confirm);
                            builder.setMessage(R.string.msg_attached);
                            builder.setPositiveButton(R.string.str_yes, new ShareClickListener(activitySearch, intent2));
                            builder.setNegativeButton(R.string.str_no, new ShareClickListener(intent2, activitySearch));
                            builder.show();
                        } else {
                            // A text-only share sends the category title as both title and subject
                            // and the memo text as the body, through a chooser.
                            intent2.setType("text/plain");
                            intent2.putExtra("android.intent.extra.TITLE", activitySearch.getMemo().getCateTitle());
                            intent2.putExtra("android.intent.extra.SUBJECT", activitySearch.getMemo().getCateTitle());
                            intent2.putExtra("android.intent.extra.TEXT", activitySearch.getMemo().getMemo());
                            Intent createChooserIntent = Intent.createChooser(intent2, activitySearch.getString(R.string.str_share));
                            createChooserIntent.setFlags(268468224);
                            activitySearch.startActivity(createChooserIntent);
                        }
                        return;
                    }
                    case 3: // Copy to clipboard
                        UiUtils.copyToClipboard(activitySearch, activitySearch.getMemo().getMemo());
                        return;
                    case 4: { // Pick a non-blank line to copy to clipboard
                        // Splits on \n only, so any \r before a \n stays at the end of its line.
                        // Blank or whitespace-only lines are then dropped, so "a\n\n b" gives
                        // ["a", " b"].
                        List<String> clipboardText = StringsKt.split(activitySearch.getMemo().getMemo(), new String[]{"\n"}, false, 0);
                        ArrayList<String> lines = new ArrayList<>();
                        for (String str : clipboardText) {
                            if (!StringsKt.isBlank(str)) {
                                lines.add(str);
                            }
                        }
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activitySearch);
                        builder.setTitle(R.string.dialog_title_clipboard);
                        builder.setNegativeButton(android.R.string.cancel, null);
                        CharSequence[] items = lines.toArray(new String[0]);
                        // The listener gets the filtered list, so a clicked item index matches the
                        // line shown at that index.
                        DialogClickListener listener = new DialogClickListener(activitySearch, lines, (byte) 2);
                        builder.setItems(items, listener);
                        builder.show();
                        return;
                    }
                    case 5: // Toggle the memo's otherInt1 state
                        // When otherInt1 is 0, the memo is saved to the status bar and its flag
                        // stored as 1. Otherwise it is removed and the flag stored as 0. The
                        // in-memory memo is updated as well, so the row redraw below shows the new
                        // value.
                        if (activitySearch.getMemo().getOtherInt1() == 0) {
                            IconResources.saveStatusBar(activitySearch, activitySearch.getMemo().getRecno(), activitySearch.getMemo().getCateTitle(), activitySearch.getMemo().getIconId(), activitySearch.getMemo().getMemo());
                            IconResources.setStatusFlag(activitySearch, activitySearch.getMemo().getRecno(), 1);
                            activitySearch.getMemo().setOtherInt1(1);
                        } else {
                            IconResources.removeStatusBar(activitySearch, activitySearch.getMemo().getRecno());
                            IconResources.setStatusFlag(activitySearch, activitySearch.getMemo().getRecno(), 0);
                            activitySearch.getMemo().setOtherInt1(0);
                        }
                        // Redraws the one row starting at position.
                        adapter.notifyItemRangeChanged(i1, 1, null);
                        return;
                    // Any index from 6 up lands here. Index 6 titles the dialog as send, and every
                    // other value titles it as output. MenuClickListener receives i to tell the
                    // cases apart; item 0 is text and item 1 is PDF.
                    default: { // Send or output as text or PDF
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activitySearch);
                        builder.setTitle(i == 6 ? R.string.menu_send : R.string.menu_output);
                        builder.setNegativeButton(android.R.string.cancel, null);
                        CharSequence[] items = new String[]{activitySearch.getString(R.string.menu_txt), activitySearch.getString(R.string.menu_pdf)};
                        MenuClickListener listener = new MenuClickListener(activitySearch, i, (byte) 0);
                        builder.setItems(items, listener);
                        builder.show();
                        return;
                    }
                }
            // Reached only with a kind other than 0, which means the OK button of the delete
            // confirmation.
            default: {
                // Delete
                ActivitySearch activitySearch2 = activity;
                MemoListAdapter adapter2 = this.adapter;
                int i3 = position;
                // The stored record is deleted first, then the adapter entry at position, and the
                // removal notice comes last.
                IconResources.deleteMemo(activitySearch2, activitySearch2.getMemo().getRecno());
                adapter2.memos.remove(i3);
                // This must follow the list removal so the adapter's item count already excludes
                // the row.
                adapter2.notifyItemRangeRemoved(i3, 1);
                return;
            }
        }
    }
}
