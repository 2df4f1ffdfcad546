/*
 * Dialog click handler that fills a share intent from the activity's current memo and launches a
 * chooser for it. The order of the constructor arguments picks the kind. Activity first gives kind
 * 0, which shares the memo's photo as an image along with its text. Intent first gives kind 1,
 * which shares text only. The action is the same whichever button index is passed, and the extras
 * are written onto the intent that was passed in.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.model.Memo;
import net.raltatia.category_notes.ui.ActivitySearch;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Intent intent;
    public final ActivitySearch activity;

    public ShareClickListener(Intent intent, ActivitySearch activitySearch) {
        this.kind = 1;
        this.intent = intent;
        this.activity = activitySearch;
    }

    public ShareClickListener(ActivitySearch activitySearch, Intent intent) {
        this.kind = 0;
        this.activity = activitySearch;
        this.intent = intent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivitySearch activitySearch = this.activity;
        Intent intent = this.intent;
        switch (kind) {
            case 0:
                File filesDir = activitySearch.getFilesDir();
                // Photos are looked up in a photo subfolder of the app's private files directory
                // and are named by the memo's photo path.
                File photoDir = new File(filesDir, "photo");
                intent.setType("image/*");
                // getMemo is read again before each use. A null at any point calls
                // throwUninitialized with mMemo, and the following throw null would raise a
                // NullPointerException if that call returned.
                Memo memo = activitySearch.getMemo();
                if (memo != null) {
                    // TITLE and SUBJECT both carry the category title, and TEXT carries the memo
                    // body.
                    intent.putExtra("android.intent.extra.TITLE", memo.getCateTitle());
                    Memo memo2 = activitySearch.getMemo();
                    if (memo2 != null) {
                        intent.putExtra("android.intent.extra.SUBJECT", memo2.getCateTitle());
                        Memo memo3 = activitySearch.getMemo();
                        if (memo3 != null) {
                            intent.putExtra("android.intent.extra.TEXT", memo3.getMemo());
                            // FileProvider.getUriForFile needs an authority that matches a
                            // provider declared for this package and a file inside that provider's
                            // configured paths; otherwise it throws IllegalArgumentException.
                            String authority = activitySearch.getPackageName() + ".fileprovider";
                            Memo photoMemo = activitySearch.getMemo();
                            if (photoMemo != null) {
                                Uri uri = FileProvider.getUriForFile(activitySearch, authority, new File(photoDir, photoMemo.getPhotoUri()));
                                intent.putExtra("android.intent.extra.STREAM", uri);
                                intent.addFlags(1);
                            } else {
                                ThemeUtilsKt.throwUninitialized("mMemo");
                                throw null;
                            }
                        } else {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                    } else {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                } else {
                    ThemeUtilsKt.throwUninitialized("mMemo");
                    throw null;
                }
                Intent chooser = Intent.createChooser(intent, activitySearch.getString(R.string.str_share));
                // setFlags replaces any flags already on the chooser intent rather than adding to
                // them.
                chooser.setFlags(268468224);
                activitySearch.startActivity(chooser);
                return;
            default:
                // Kind 1 sets the same three text extras but no stream, with a plain text type.
                intent.setType("text/plain");
                Memo memo4 = activitySearch.getMemo();
                if (memo4 != null) {
                    intent.putExtra("android.intent.extra.TITLE", memo4.getCateTitle());
                    Memo memo5 = activitySearch.getMemo();
                    if (memo5 != null) {
                        intent.putExtra("android.intent.extra.SUBJECT", memo5.getCateTitle());
                        Memo memo6 = activitySearch.getMemo();
                        if (memo6 != null) {
                            intent.putExtra("android.intent.extra.TEXT", memo6.getMemo());
                        } else {
                            ThemeUtilsKt.throwUninitialized("mMemo");
                            throw null;
                        }
                    } else {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                } else {
                    ThemeUtilsKt.throwUninitialized("mMemo");
                    throw null;
                }
                // Uses the same chooser title string and flag value as the image branch.
                Intent textChooser = Intent.createChooser(intent, activitySearch.getString(R.string.str_share));
                textChooser.setFlags(268468224);
                activitySearch.startActivity(textChooser);
                return;
        }
    }
}
