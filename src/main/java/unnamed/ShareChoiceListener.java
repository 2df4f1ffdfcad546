/*
 * Answers a tap in the share dialog for the fragment's current memo. It puts the category title
 * and memo text into the given intent, typed as text or, with a photo, as an image whose file is
 * attached through a FileProvider uri. It then starts a chooser for that intent.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.model.Memo;

/**
 * Sharing a category list's memo that has a photo: with the photo (the fragment first) or as
 * text only (the intent first).
 */
public final class ShareChoiceListener implements DialogInterface.OnClickListener {
    public final boolean withPhoto;
    public final MemoFragment fragment;
    public final Intent intent;

    public ShareChoiceListener(MemoFragment fragment, Intent intent) {
        this.withPhoto = true;
        this.fragment = fragment;
        this.intent = intent;
    }

    public ShareChoiceListener(Intent intent, MemoFragment fragment) {
        this.withPhoto = false;
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = fragment.requireContext();
        Memo memo = fragment.memo;
        intent.setType(withPhoto ? "image/*" : "text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, memo.getCateTitle());
        intent.putExtra(Intent.EXTRA_SUBJECT, memo.getCateTitle());
        intent.putExtra(Intent.EXTRA_TEXT, memo.getMemo());
        if (withPhoto) {
            // The photo file is the memo's photo name under files/photo. getUriForFile throws if
            // that file lies outside the paths configured for this authority.
            File photo = new File(new File(context.getFilesDir(), "photo"), memo.getPhotoUri());
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo));
            // Without this read grant, the chosen app could not open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(intent, fragment.getString(R.string.str_share));
        // setFlags replaces any earlier flags, so the chooser starts as a new task that clears an
        // existing one.
        chooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(chooser);
    }
}
