/*
 * One class serves several callbacks of the backup and restore settings fragment, with mode
 * choosing the behavior. As an activity-result callback, mode 0 takes a picked account: it saves
 * the name under "accountName", shows it as the preference summary, passes null to
 * setLatestBackup, and then restarts Drive setup and authorization. Any other mode reads an
 * authorization result from the returned intent. As a failure listener it reports errors only
 * while the fragment is attached. As a preference click listener, mode 4 confirms a backup, mode 3
 * opens the account picker, and any other mode confirms a restore.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Arrays;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityBackupRestore;

public final class BackupRestoreListener implements ActivityResultCallback<ActivityResult>, OnFailureListener, Preference.OnPreferenceClickListener {

	public final ActivityBackupRestore.BackupRestoreFragment fragment;
	/**
	 * Read by onActivityResult as 0 or any other value, and by onPreferenceClick as 3, 4 or any
	 * other value.
	 */
	public final byte mode;

	public BackupRestoreListener(final ActivityBackupRestore.BackupRestoreFragment fragment, final byte mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onActivityResult(final ActivityResult launchResult) {
		switch (mode) {
			case 0:
				// A cancelled pick, missing result data or a missing account name returns early
				// and leaves the stored settings unchanged.
				if (launchResult.getResultCode() == Activity.RESULT_OK) {
					final Intent data = launchResult.getData();
					if (data == null) {
						return;
					}
					final String accountName = data.getStringExtra("authAccount");
					if (accountName == null) {
						return;
					}
					AppPreferences settings = this.fragment.getPrefs();
					SharedPreferences preferences = settings.preferences;
					SharedPreferences.Editor edit = preferences.edit();
					edit.putString("accountName", accountName);
					edit.apply();
					Preference mAccountName = this.fragment.getAccountNamePref();
					if (mAccountName == null) {
						// The account preference must already be bound when a result arrives; if
						// it is not, throwUninitialized is called with the field name.
						ThemeUtilsKt.throwUninitialized("mAccountName");
						throw null;
					}
					mAccountName.setSummary(accountName);
					// These steps run only after the new name is saved, so the Drive service and
					// the authorization request both use the new account.
					this.fragment.setLatestBackup(null);
					this.fragment.initDriveService();
					this.fragment.requestDriveAuthorization();
				}
				return;
			default:
				if (launchResult.getResultCode() == Activity.RESULT_OK) {
					final Intent data2 = launchResult.getData();
					if (data2 == null) {
						return;
					}
					try {
						FragmentActivity activity = this.fragment.requireActivity();
						// Reading the authorization result from the intent can throw; any
						// exception is shown through UiUtils.handleException and does not escape
						// the callback.
						this.fragment.setLatestBackup(Identity.getAuthorizationClient(activity).getAuthorizationResultFromIntent(data2));
						this.fragment.initDriveService();
					} catch (Exception ex) {
						final ActivityBackupRestore.BackupRestoreFragment fragment = this.fragment;
						UiUtils.handleException(fragment.requireContext(), ex);
					}
				}
				return;
		}
	}

	@Override
	public final void onFailure(final Exception ex) {
		final Fragment s = this.fragment;
		// requireContext throws when the fragment is not attached, so failures that arrive after
		// detachment are dropped silently.
		if (s.isAdded()) {
			UiUtils.handleException(s.requireContext(), ex);
		}
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		switch (mode) {
			case 4:
				final MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this.fragment.requireContext());
				dialog.setTitle(R.string.dialog_title_confirm);
				dialog.setMessage(this.fragment.getString(R.string.msg_backup_check));
				dialog.setNegativeButton(android.R.string.cancel, null);
				// Pressing OK runs ConfirmClickListener in mode 1 for a backup, while the restore
				// dialog below uses mode 0.
				dialog.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this.fragment, (byte) 1));
				dialog.show();
				break;
			case 3:
				final ActivityResultLauncher<Intent> accountPickerLauncher = this.fragment.accountPickerLauncher;
				final ActivityBackupRestore.BackupRestoreFragment fragment = this.fragment;
				// The chooser lists only accounts of type "com.google" and preselects the account
				// that findGoogleAccount returns.
				final Intent intent = AccountPicker.newChooseAccountIntent(fragment.requireContext(), new AccountPicker.AccountChooserOptions.Builder()
						.setAllowableAccountsTypes(Arrays.asList("com.google")).setSelectedAccount(fragment.findGoogleAccount()).build());
				accountPickerLauncher.launch(intent, null);
				break;
			default:
				final MaterialAlertDialogBuilder dialog2 = new MaterialAlertDialogBuilder(this.fragment.requireContext());
				dialog2.setTitle(R.string.dialog_title_confirm);
				dialog2.setMessage(this.fragment.getString(R.string.msg_restore_check));
				dialog2.setNegativeButton(android.R.string.cancel, null);
				dialog2.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this.fragment, (byte) 0));
				dialog2.show();
				break;
		}
		// Returning true marks the click as handled in every mode.
		return true;
	}
}
