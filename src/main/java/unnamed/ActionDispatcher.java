/*
 * Routes many small UI callbacks through one Function1. The constructor fixes a kind byte and a
 * target object. Each invoke call switches on that byte, casts the target to the screen or dialog
 * that kind belongs to, and acts on it. Dialog kinds read their input widgets, build a Bundle and
 * pass it to BaseDialog.sendResult with 2 as the last argument. Activity kinds call
 * ActivityClosing.close or scroll to the top, kind 1 handles an authorization result for the
 * backup screen, and kind 11 opens a category action menu. Kinds outside 1 to 11 do nothing and
 * return Unit.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityBackupRestore;
import net.raltatia.category_notes.ui.ActivityCateConf;
import net.raltatia.category_notes.ui.ActivityCount;
import net.raltatia.category_notes.ui.ActivitySetting;
import net.raltatia.category_notes.ui.ActivityView;

/**
 * kind selects what invoke does, and target is cast to the type that branch expects. Most branches
 * return Unit.INSTANCE.
 */
public final class ActionDispatcher implements Function1<Object, Unit> {
    public final byte kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order. The pair must
     * match, because each branch casts target without a check and a wrong type ends in a
     * ClassCastException inside invoke.
     */
    public ActionDispatcher(Object obj, byte i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit marker = Unit.INSTANCE;
        switch (this.kind) {
            case 1:
                AuthorizationResult outcome = (AuthorizationResult) obj;
                ActivityBackupRestore.BackupRestoreFragment backupRestoreFragment = (ActivityBackupRestore.BackupRestoreFragment) this.target;
                // Nothing happens unless the fragment is attached, still has a view, and its view
                // lifecycle is at least STARTED. When the view is already gone, the method returns
                // null instead of Unit.
                if (backupRestoreFragment.isAdded()) {
                    if (backupRestoreFragment.getView() == null) {
                        return null;
                    } else {
                        if (backupRestoreFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            // The result is stored before either path below runs, so it is kept
                            // whether or not a pending intent follows.
                            backupRestoreFragment.setLatestBackup(outcome);
                            PendingIntent pendingIntent = outcome.getPendingIntent();
                            // A non-null pending intent is launched through the fragment's
                            // authorization launcher, and its outcome comes back through that
                            // launcher. With no pending intent, the fragment moves straight on to
                            // initDriveService.
                            if (pendingIntent != null) {
                                try {
                                    // Lets the catch below compile; nothing else here declares this exception.
                                    if (false) {
                                        throw (IntentSender.SendIntentException) null;
                                    }
                                    IntentSender intentSender = pendingIntent.getIntentSender();
                                    backupRestoreFragment.authorizationLauncher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                                    FragmentActivity hostActivity = backupRestoreFragment.requireActivity();
                                    // Turns off the opening transition animation. API 34 and later
                                    // use overrideActivityTransition, while older releases use
                                    // overridePendingTransition with zero resources.
                                    int i = Build.VERSION.SDK_INT;
                                    if (i >= 34) {
                                        hostActivity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
                                    } else {
                                        hostActivity.overridePendingTransition(0, 0);
                                    }
                                } catch (IntentSender.SendIntentException e) {
                                    // A failure to send the intent goes to the shared handler with
                                    // the fragment's context instead of leaving invoke.
                                    UiUtils.handleException(backupRestoreFragment.requireContext(), e);
                                }
                            } else {
                                backupRestoreFragment.initDriveService();
                            }
                        }
                    }
                }
                return marker;
            case 2:
                ActivityCateConf activityCateConf = (ActivityCateConf) this.target;
                // Kinds 2 to 4 differ only in the activity type the target is cast to, and each
                // one hands its activity to ActivityClosing.close.
                ActivityClosing.close(activityCateConf);
                return marker;
            case 3:
                ActivityCount activityCount = (ActivityCount) this.target;
                ActivityClosing.close(activityCount);
                return marker;
            case 4:
                ActivitySetting activitySetting = (ActivitySetting) this.target;
                ActivityClosing.close(activitySetting);
                return marker;
            case 5:
                ActivityView activityView = (ActivityView) this.target;
                ScrollView scrollView = activityView.scrollMain;
                // A null field means the view was never bound. throwUninitialized gets the field's
                // name, and the throw null after it ends the branch even if that call returns; the
                // same pattern guards every widget read below.
                if (scrollView == null) {
                    ThemeUtilsKt.throwUninitialized("mSvMain");
                    throw null;
                }
                // Scrolls the main view back to its top-left corner.
                scrollView.scrollTo(0, 0);
                return marker;
            case 6:
                AiAnswerDialogFragment aiAnswerDialogFragment = (AiAnswerDialogFragment) this.target;
                Bundle bundle = new Bundle();
                // Sends only an ask_again flag set to true, with no question text.
                bundle.putBoolean("ask_again", true);
                BaseDialog.sendResult(aiAnswerDialogFragment, bundle, 2);
                return marker;
            case 7:
                AiQuestionDialog questionDialog = (AiQuestionDialog) this.target;
                EditText questionInput = questionDialog.questionInput;
                if (questionInput == null) {
                    ThemeUtilsKt.throwUninitialized("etQuestion");
                    throw null;
                }
                Editable text = questionInput.getText();
                // A null Editable counts as empty text, and the trimmed result decides whether
                // anything is sent. For example, '  hi  ' sends 'hi', while blank input returns
                // Unit without calling sendResult.
                String rawText = text != null ? text.toString() : null;
                if (rawText == null) {
                    rawText = "";
                }
                String string = StringsKt.trim((CharSequence) rawText).toString();
                String question = string.length() == 0 ? "" : string;
                if (question.length() != 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("question", question);
                    BaseDialog.sendResult(questionDialog, bundle2, 2);
                }
                return marker;
            case 8:
                FileNameDialog fileNameDialog = (FileNameDialog) this.target;
                EditText fileNameInput = fileNameDialog.fileNameInput;
                if (fileNameInput == null) {
                    ThemeUtilsKt.throwUninitialized("etFileName");
                    throw null;
                }
                // String.valueOf turns a null Editable into the text 'null', which is then trimmed
                // like any other input.
                String fileName = StringsKt.trim((CharSequence) String.valueOf(fileNameInput.getText())).toString();
                String extension = fileNameDialog.extension;
                if (extension == null) {
                    ThemeUtilsKt.throwUninitialized("ext");
                    throw null;
                }
                // The extension is appended unless the name already ends with it, ignoring case.
                // With '.txt', 'notes' becomes 'notes.txt', 'Notes.TXT' stays as typed, and empty
                // input becomes '.txt' alone. An empty extension skips the check and sends the
                // name unchanged.
                if (extension.length() > 0) {
                    String extension2 = fileNameDialog.extension;
                    if (extension2 == null) {
                        ThemeUtilsKt.throwUninitialized("ext");
                        throw null;
                    }
                    if (!StringsKt.endsWith(fileName, extension2, true)) {
                        String extension3 = fileNameDialog.extension;
                        if (extension3 == null) {
                            ThemeUtilsKt.throwUninitialized("ext");
                            throw null;
                        }
                        fileName = fileName + extension3;
                    }
                }
                Bundle bundle3 = new Bundle();
                bundle3.putString("file_name", fileName);
                BaseDialog.sendResult(fileNameDialog, bundle3, 2);
                return marker;
            case 9:
                FontSizeDialogFragment fontSizeDialogFragment = (FontSizeDialogFragment) this.target;
                Bundle bundle4 = new Bundle();
                ProgressBar progressBar = fontSizeDialogFragment.sbFontSize;
                if (progressBar == null) {
                    ThemeUtilsKt.throwUninitialized("sbFontSize");
                    throw null;
                }
                // Each progress step adds a quarter point to a base of 10.0, so progress 0 gives
                // 10.0 and progress 8 gives 12.0.
                bundle4.putFloat("font_size", (progressBar.getProgress() * 0.25f) + 10.0f);
                BaseDialog.sendResult(fontSizeDialogFragment, bundle4, 2);
                return marker;
            case 10:
                TextInputDialogFragment textDialog = (TextInputDialogFragment) this.target;
                EditText textInput = textDialog.textInput;
                if (textInput == null) {
                    ThemeUtilsKt.throwUninitialized("etText");
                    throw null;
                }
                String enteredText = StringsKt.trim((CharSequence) String.valueOf(textInput.getText())).toString();
                // If the field is required and the trimmed text is empty, the layout shows a
                // required-field error naming the label and nothing is sent. Otherwise any earlier
                // error is cleared and the text is sent, even an empty one when the field is not
                // required.
                if (textDialog.required && enteredText.length() == 0) {
                    TextInputLayout textInputLayout = textDialog.textLayout;
                    if (textInputLayout == null) {
                        ThemeUtilsKt.throwUninitialized("ipText");
                        throw null;
                    }
                    textInputLayout.setError(textDialog.getResources().getString(R.string.msg_error_required, textDialog.label));
                } else {
                    TextInputLayout textInputLayout2 = textDialog.textLayout;
                    if (textInputLayout2 == null) {
                        ThemeUtilsKt.throwUninitialized("ipText");
                        throw null;
                    }
                    textInputLayout2.setError(null);
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("text", enteredText);
                    BaseDialog.sendResult(textDialog, bundle5, 2);
                }
                return marker;
            case 11:
                CategoryFragment categoryFragment = (CategoryFragment) this.target;
                Context context = categoryFragment.requireContext();
                Category category = categoryFragment.mCategory;
                if (category == null) {
                    ThemeUtilsKt.throwUninitialized("mCategory");
                    throw null;
                }
                // The dialog icon is the category's own icon, looked up through IconResources by
                // its icon id. A null drawable is still passed to setIcon below.
                Drawable drawable = context.getDrawable(IconResources.getIconResource(category.getIconId()));
                if (drawable != null) {
                    // mutate gives this drawable its own state, so the color filter does not carry
                    // over to other drawables loaded from the same resource.
                    Drawable drawableMutate = drawable.mutate();
                    Integer controlColor = MaterialColors.getColorOrNull(categoryFragment.requireContext(), android.R.attr.colorControlNormal);
                    // Opaque red is used as the tint when the attribute does not resolve.
                    drawableMutate.setColorFilter(new PorterDuffColorFilter(controlColor != null ? controlColor.intValue() : Color.RED, PorterDuff.Mode.SRC_IN));
                }
                // Titles and icons are matched by position, so both lists must keep the same
                // length and order: change title, change icon, password, delete.
                List titles = Arrays.asList(new String[]{categoryFragment.getString(R.string.dialog_title_changetitle), categoryFragment.getString(R.string.dialog_title_changeicon), categoryFragment.getString(R.string.dialog_title_password), categoryFragment.getString(R.string.menu_delete)});
                List icons = Arrays.asList(new Integer[]{Integer.valueOf(R.drawable.ic_action_edit), Integer.valueOf(R.drawable.ic_action_icon), Integer.valueOf(R.drawable.ic_action_password), Integer.valueOf(R.drawable.ic_action_delete)});
                IconArrayAdapter iconArrayAdapter = new IconArrayAdapter(categoryFragment.requireContext(), titles, icons);
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(categoryFragment.requireContext());
                alertBuilder.setIcon(drawable);
                Category category2 = categoryFragment.mCategory;
                if (category2 == null) {
                    ThemeUtilsKt.throwUninitialized("mCategory");
                    throw null;
                }
                alertBuilder.setTitle(category2.getTitle());
                alertBuilder.setNegativeButton(android.R.string.cancel, null);
                // CategoryActionListener is built with the fragment and kind 0 and receives clicks
                // on the adapter rows. Cancel dismisses the dialog without picking a row.
                alertBuilder.setAdapter(iconArrayAdapter, new CategoryActionListener(categoryFragment, (byte) 0));
                alertBuilder.show();
                return marker;
        }
        // Unknown kinds fall through to here and do nothing.
        return marker;
    }
}
