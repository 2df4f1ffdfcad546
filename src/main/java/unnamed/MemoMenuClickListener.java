/*
 * Handles clicks in the dialogs of a memo fragment. With action 0 the clicked item index picks an
 * operation on the fragment's current memo: open ActivityEdit, confirm removal, share, copy the
 * text, list its non-blank lines, toggle a status-bar entry through IconResources, or offer a
 * two-item format list. Any other action performs the removal that the confirmation dialog of item
 * 1 routes here with action 1, then updates the adapter, the empty view and the subtitle. Most
 * paths read the fragment's memo and call throwUninitialized when it is null.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.model.Memo;
import net.raltatia.category_notes.ui.ActivityEdit;

public final class MemoMenuClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 selects the item menu; any other value selects the removal, and the class reuses itself
     * with 1 as the removal dialog's positive listener.
     */
    public final byte action;
    public final MemoFragment fragment;
    public final MemoListAdapter adapter;
    /**
     * Adapter row of the memo, used to refresh the row on toggle and to remove it on deletion, and
     * passed on unchanged to the removal listener.
     */
    public final int position;

    public MemoMenuClickListener(MemoFragment memoFragment, MemoListAdapter memoListAdapter, int i, byte b) {
        this.action = b;
        this.fragment = memoFragment;
        this.adapter = memoListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // i is the clicked item index for action 0; the removal branch ignores it, so whichever
        // button is bound to that listener deletes.
        byte action = this.action;
        final int i2 = this.position;
        final MemoListAdapter memoListAdapter = this.adapter;
        final MemoFragment memoFragment = this.fragment;
        switch (action) {
            case 0:
                // Item 0 passes the memo's recno as the "recno" extra; a null memo goes to
                // throwUninitialized, and the throw null after it ends the branch in any case.
                if (i == 0) {
                    Intent intent = new Intent(memoFragment.requireContext(), ActivityEdit.class);
                    Memo memo = memoFragment.memo;
                    if (memo != null) {
                        intent.putExtra("recno", memo.getRecno());
                        memoFragment.startActivity(intent);
                        return;
                    }
                    ThemeUtilsKt.throwUninitialized("mMemo");
                    throw null;
                }
                // Item 1 only asks; its positive button gets a new listener with action 1 that
                // lands in the default branch and deletes the row at the same position, while the
                // negative button has no listener and just dismisses.
                if (i == 1) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(memoFragment.requireContext());
                    materialAlertDialogBuilder.setTitle((int) R.string.dialog_title_confirm);
                    materialAlertDialogBuilder.setMessage(R.string.msg_remove);
                    materialAlertDialogBuilder.setNegativeButton(17039360, null);
                    materialAlertDialogBuilder.setPositiveButton(17039370, new MemoMenuClickListener(memoFragment, memoListAdapter, i2, (byte) 1));
                    materialAlertDialogBuilder.show();
                    return;
                }
                // Item 2 shares the memo through a send intent that starts with no type or extras.
                if (i == 2) {
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    Memo memo2 = memoFragment.memo;
                    if (memo2 == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    // Blank means empty or whitespace only; such memos go straight to plain-text
                    // sharing, otherwise the user is asked about the attachment and the yes and no
                    // buttons get ShareChoiceListener instances built with the fragment and intent
                    // arguments in swapped order.
                    if (!StringsKt.isBlank(memo2.getPhotoUri())) {
                        MaterialAlertDialogBuilder materialAlertDialogBuilder2 = new MaterialAlertDialogBuilder(memoFragment.requireContext());
                        materialAlertDialogBuilder2.setTitle((int) R.string.dialog_title_confirm);
                        materialAlertDialogBuilder2.setMessage(R.string.msg_attached);
                        materialAlertDialogBuilder2.setPositiveButton((int) R.string.str_yes, new ShareChoiceListener(memoFragment, intent2));
                        materialAlertDialogBuilder2.setNegativeButton((int) R.string.str_no, new ShareChoiceListener(intent2, memoFragment));
                        materialAlertDialogBuilder2.show();
                        return;
                    }
                    intent2.setType("text/plain");
                    Memo memo3 = memoFragment.memo;
                    if (memo3 == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    // The category title fills both the title and subject extras, and the memo
                    // body becomes the text.
                    intent2.putExtra("android.intent.extra.TITLE", memo3.getCateTitle());
                    Memo memo4 = memoFragment.memo;
                    if (memo4 == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    intent2.putExtra("android.intent.extra.SUBJECT", memo4.getCateTitle());
                    Memo memo5 = memoFragment.memo;
                    if (memo5 == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    intent2.putExtra("android.intent.extra.TEXT", memo5.getMemo());
                    // The send intent is wrapped in a chooser titled str_share; setFlags on the
                    // chooser replaces any flags it already had.
                    Intent createChooser = Intent.createChooser(intent2, memoFragment.getString(R.string.str_share));
                    createChooser.setFlags(268468224);
                    memoFragment.startActivity(createChooser);
                    return;
                }
                // Item 3 copies the whole memo text through UiUtils.copyToClipboard.
                if (i == 3) {
                    Context requireContext = memoFragment.requireContext();
                    Memo memo6 = memoFragment.memo;
                    if (memo6 != null) {
                        UiUtils.copyToClipboard(requireContext, memo6.getMemo());
                        return;
                    } else {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                }
                // Item 4 shows the memo's non-blank lines as a list dialog with a negative button
                // and no positive one.
                if (i == 4) {
                    Memo memo7 = memoFragment.memo;
                    if (memo7 == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    // Splits on newline only with no limit; for "a\n\n b\n" the pieces are "a",
                    // "", " b" and "", and the blank filter leaves "a" and " b".
                    List<String> split = StringsKt.split(memo7.getMemo(), new String[]{"\n"}, false, 0);
                    ArrayList arrayList = new ArrayList();
                    for (String str : split) {
                        if (!StringsKt.isBlank(str)) {
                            arrayList.add(str);
                        }
                    }
                    MaterialAlertDialogBuilder materialAlertDialogBuilder3 = new MaterialAlertDialogBuilder(memoFragment.requireContext());
                    materialAlertDialogBuilder3.setTitle((int) R.string.dialog_title_clipboard);
                    materialAlertDialogBuilder3.setNegativeButton(17039360, null);
                    // The shown items are copied from arrayList in the same order, so a clicked
                    // index matches an entry of the list passed to DialogClickListener.
                    CharSequence[] lines = (CharSequence[]) arrayList.toArray(new String[0]);
                    DialogClickListener lineListener = new DialogClickListener(memoFragment, arrayList, (byte) 4);
                    materialAlertDialogBuilder3.setItems(lines, lineListener);
                    materialAlertDialogBuilder3.show();
                    return;
                } else if (i == 5) {
                    Memo memo8 = memoFragment.memo;
                    if (memo8 == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    if (memo8.getOtherInt1() == 0) {
                        Context requireContext2 = memoFragment.requireContext();
                        Memo memo9 = memoFragment.memo;
                        if (memo9 == null) {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                        int recno = memo9.getRecno();
                        Memo memo10 = memoFragment.memo;
                        if (memo10 == null) {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                        String cateTitle = memo10.getCateTitle();
                        Memo memo11 = memoFragment.memo;
                        if (memo11 == null) {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                        int iconId = memo11.getIconId();
                        Memo memo12 = memoFragment.memo;
                        if (memo12 == null) {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                        IconResources.saveStatusBar(requireContext2, recno, cateTitle, iconId, memo12.getMemo());
                        Context requireContext3 = memoFragment.requireContext();
                        Memo memo13 = memoFragment.memo;
                        if (memo13 == null) {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                        IconResources.setStatusFlag(requireContext3, memo13.getRecno(), 1);
                        Memo memo14 = memoFragment.memo;
                        if (memo14 != null) {
                            memo14.setOtherInt1(1);
                        } else {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                    } else {
                        Context requireContext4 = memoFragment.requireContext();
                        Memo memo15 = memoFragment.memo;
                        if (memo15 == null) {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                        IconResources.removeStatusBar(requireContext4, memo15.getRecno());
                        Context requireContext5 = memoFragment.requireContext();
                        Memo memo16 = memoFragment.memo;
                        if (memo16 == null) {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                        IconResources.setStatusFlag(requireContext5, memo16.getRecno(), 0);
                        Memo memo17 = memoFragment.memo;
                        if (memo17 != null) {
                            memo17.setOtherInt1(0);
                        } else {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                    }
                    // Refreshes only this row with a null payload, so it is fully rebound from the
                    // updated otherInt1.
                    memoListAdapter.notifyItemRangeChanged(i2, 1, null);
                    return;
                } else {
                    // Reached for every index not matched above, including 6, higher ones and
                    // negative ones; the title is menu_send only for 6 and menu_output for all
                    // others.
                    MaterialAlertDialogBuilder materialAlertDialogBuilder4 = new MaterialAlertDialogBuilder(memoFragment.requireContext());
                    int i4 = R.string.menu_send;
                    if (i != 6) {
                        i4 = R.string.menu_output;
                    }
                    materialAlertDialogBuilder4.setTitle(i4);
                    materialAlertDialogBuilder4.setNegativeButton(17039360, null);
                    CharSequence[] formats = (CharSequence[]) new String[]{memoFragment.getString(R.string.menu_txt), memoFragment.getString(R.string.menu_pdf)};
                    // The index i travels with the listener and is the only link between the
                    // format choice and the item that opened this list.
                    MenuClickListener formatListener = new MenuClickListener(memoFragment, i, (byte) 1);
                    materialAlertDialogBuilder4.setItems(formats, formatListener);
                    materialAlertDialogBuilder4.show();
                    return;
                }
            // Confirmed removal: deletes the memo by recno through IconResources, then removes and
            // notifies the single row at position.
            default:
                Context requireContext6 = memoFragment.requireContext();
                Memo memo18 = memoFragment.memo;
                if (memo18 != null) {
                    IconResources.deleteMemo(requireContext6, memo18.getRecno());
                    // The list must change before notifyItemRangeRemoved, which expects the
                    // adapter data to be updated already.
                    memoListAdapter.memos.remove(i2);
                    memoListAdapter.notifyItemRangeRemoved(i2, 1);
                    // Emptiness is read from the fragment's own adapter, not this listener's; an
                    // empty list makes emptyLayout visible.
                    MemoListAdapter memoListAdapter2 = memoFragment.adapter;
                    if (memoListAdapter2 == null) {
                        ThemeUtilsKt.throwUninitialized("mAdapter");
                        throw null;
                    } else if (memoListAdapter2.memos.size() == 0) {
                        View emptyView = memoFragment.emptyLayout;
                        if (emptyView != null) {
                            emptyView.setVisibility(0);
                        } else {
                            ThemeUtilsKt.throwUninitialized("mLlEmpty");
                            throw null;
                        }
                    }
                    // Runs after the list and empty view have changed, on every successful
                    // removal.
                    memoFragment.updateSubtitle();
                    return;
                }
                ThemeUtilsKt.throwUninitialized("mMemo");
                throw null;
        }
    }
}
