/*
 * Handles a dialog click by filling the given share Intent with the note's trimmed title and memo
 * from an ActivityView, then starting a system chooser for it. The constructor that was used fixes
 * the mode. One path also attaches the note's photo through a FileProvider URI; the other sends
 * text only. The dialog and the pressed button are ignored, so every button runs the same share.
 * If the title or memo view is not set, the method throws before the chooser starts.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.text.StringsKt;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityView;

public final class ShareListener implements DialogInterface.OnClickListener {

    // 0 shares the note together with its photo, 1 shares it as plain text
    public final byte mode;
    public final Intent intent;
    public final ActivityView activity;

    /**
     * Argument order selects the mode: (Intent, ActivityView) gives mode 1.
     */
    public ShareListener(Intent intent, ActivityView activity) {
        this.mode = 1;
        this.intent = intent;
        this.activity = activity;
    }

    /**
     * (ActivityView, Intent) gives mode 0.
     */
    public ShareListener(ActivityView activity, Intent intent) {
        this.mode = 0;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                ActivityView activityView = this.activity;
                // The photo is looked up in a "photo" directory under the app's private files
                // directory.
                File file = new File(activityView.getFilesDir(), "photo");
                Intent intent = this.intent;
                intent.setType("image/*");
                TextView textView = activityView.titleView;
                if (textView != null) {
                    // The title view is read twice, once for EXTRA_TITLE and once for
                    // EXTRA_SUBJECT, and each copy is trimmed of surrounding whitespace, so "
                    // Milk  " is sent as "Milk".
                    intent.putExtra(Intent.EXTRA_TITLE, StringsKt.trim((CharSequence) textView.getText().toString()).toString());
                    TextView textView2 = activityView.titleView;
                    if (textView2 != null) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, StringsKt.trim((CharSequence) textView2.getText().toString()).toString());
                        TextView textView3 = activityView.memoView;
                        if (textView3 != null) {
                            intent.putExtra(Intent.EXTRA_TEXT, StringsKt.trim((CharSequence) textView3.getText().toString()).toString());
                            // The URI authority is the package name plus ".fileprovider", and the
                            // file is the activity's photo file name inside the photo directory.
                            // FileProvider throws if that file lies outside the paths it is set up
                            // to serve.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activityView, activityView.getPackageName() + ".fileprovider", new File(file, activityView.getPhotoFileName())));
                            intent.addFlags(1);
                            Intent createChooser = Intent.createChooser(intent, activityView.getString(R.string.str_share));
                            // setFlags replaces any flags already on the chooser intent and starts
                            // the chooser in a new task, clearing an existing one.
                            createChooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            activityView.startActivity(createChooser);
                            break;
                        }
                        // A missing memo view ends the branch with a throw; by then the title
                        // extras are already on the intent.
                        ThemeUtilsKt.throwUninitialized("");
                        throw null;
                    }
                    ThemeUtilsKt.throwUninitialized("mTvTitle");
                    throw null;
                }
                // Each null-view branch reports through ThemeUtilsKt.throwUninitialized with a
                // label and then throws, so startActivity is not reached.
                ThemeUtilsKt.throwUninitialized("mTvTitle");
                throw null;
            default:
                ActivityView activityView2 = this.activity;
                Intent intent2 = this.intent;
                // Same steps as mode 0, but with type text/plain and no stream or photo file.
                intent2.setType("text/plain");
                TextView textView4 = activityView2.titleView;
                if (textView4 != null) {
                    intent2.putExtra(Intent.EXTRA_TITLE, StringsKt.trim((CharSequence) textView4.getText().toString()).toString());
                    TextView textView5 = activityView2.titleView;
                    if (textView5 != null) {
                        intent2.putExtra(Intent.EXTRA_SUBJECT, StringsKt.trim((CharSequence) textView5.getText().toString()).toString());
                        TextView textView6 = activityView2.memoView;
                        if (textView6 != null) {
                            intent2.putExtra(Intent.EXTRA_TEXT, StringsKt.trim((CharSequence) textView6.getText().toString()).toString());
                            Intent createChooser2 = Intent.createChooser(intent2, activityView2.getString(R.string.str_share));
                            createChooser2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            activityView2.startActivity(createChooser2);
                            break;
                        }
                        ThemeUtilsKt.throwUninitialized("");
                        throw null;
                    }
                    ThemeUtilsKt.throwUninitialized("mTvTitle");
                    throw null;
                }
                ThemeUtilsKt.throwUninitialized("mTvTitle");
                throw null;
        }
    }
}
