package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import java.io.Serializable;
import java.util.ArrayList;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityBackupRestore;

public final class BackupRestoreListener implements ActivityResultHandler, FailureListener, PreferenceClickHandler {

	public final ActivityBackupRestore.BackupRestoreFragment fragment;
	/**
	 * Selects behaviour. In onActivityResult, 0 handles the chosen account and any other value
	 * handles the authorization result. In onPreferenceClick, 4 confirms backup, 3 opens the
	 * account picker and any other value confirms restore.
	 */
	public final byte mode;

	public BackupRestoreListener(final ActivityBackupRestore.BackupRestoreFragment fragment, final byte mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onActivityResult(final Object o) {
		switch (mode) {
			case 0:
				final LaunchResult launchResult = (LaunchResult) o;
				// -1 represents RESULT_OK
				if (launchResult.resultCode == -1) {
					final Intent data = launchResult.data;
					if (data == null) {
						return;
					}
					// "authAccount" carries the chosen account name.
					final String stringExtra = data.getStringExtra("authAccount");
					if (stringExtra == null) {
						return;
					}
					SettingsStore settings = this.fragment.getSettings();
					SharedPreferences preferences = settings.preferences;
					SharedPreferences.Editor edit = preferences.edit();
					edit.putString("accountName", stringExtra);
					edit.apply();
					Preference mAccountName = this.fragment.accountNamePref;
					if (mAccountName == null) {
						// The throw ends this path even if the helper returns normally.
						ThemeUtilsKt.throwUninitialized("mAccountName");
						throw null;
					}
					mAccountName.H(stringExtra);
					// The backup found for the previous account is cleared before the Drive
					// service is rebuilt. Authorization is requested only after the service
					// exists.
					this.fragment.latestBackup = null;
					this.fragment.initDriveService();
					this.fragment.requestDriveAuthorization();
				}
				return;
			default:
				final LaunchResult launchResult2 = (LaunchResult) o;
				// -1 represents RESULT_OK
				if (launchResult2.resultCode == -1) {
					final Intent data2 = launchResult2.data;
					if (data2 == null) {
						return;
					}
					try {
						HostActivity activity = this.fragment.requireHostActivity();
						new DriveAuthClient(activity, new DriveAuthOptions());
						this.fragment.latestBackup = DriveAuthClient.resultFromIntent(data2);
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
	public final void onError(final Exception ex) {
		final AbstractCollectionBase s = this.fragment;
		// Reports only while the fragment is attached, because requireContext throws once it is
		// detached.
		if (s.isAdded()) {
			UiUtils.handleException(s.requireContext(), ex);
		}
	}

	@Override
	public final void onPreferenceClick(final Preference preference) {
		switch (mode) {
			case 4:
				final AlertBuilder dialog = new AlertBuilder(this.fragment.requireContext());
				dialog.setTitle(R.string.dialog_title_confirm);
				((AlertParams) dialog.params).message = this.fragment.getString(R.string.msg_backup_check);
				dialog.setNegativeButton(android.R.string.cancel, null);
				// Confirmation kind 1 goes with the backup dialog and kind 0 with the restore
				// dialog.
				dialog.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this.fragment, (byte) 1));
				dialog.show();
				break;
			case 3:
				final ResultLauncher accountPickerLauncher = this.fragment.accountPickerLauncher;
				final ActivityBackupRestore.BackupRestoreFragment fragment = this.fragment;
				final Intent intent = new Intent();
				// Builds the Google Play services account chooser intent, limited to "com.google"
				// accounts. The extras are left at neutral values.
				intent.setAction("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
				intent.setPackage("com.google.android.gms");
				intent.putExtra("allowableAccounts", (Serializable) null);
				intent.putExtra("allowableAccountTypes", (String[]) new ArrayList<String>(DriveParents.listOf("com.google")).toArray(new String[0]));
				intent.putExtra("addAccountOptions", (Bundle) null);
				// Preselects the account returned by findGoogleAccount.
				intent.putExtra("selectedAccount", fragment.findGoogleAccount());
				intent.putExtra("selectedAccountIsNotClickable", false);
				intent.putExtra("alwaysPromptForAccount", false);
				intent.putExtra("descriptionTextOverride", (String) null);
				intent.putExtra("setGmsCoreAccount", false);
				intent.putExtra("realClientPackage", (String) null);
				intent.putExtra("overrideTheme", 0);
				intent.putExtra("overrideCustomTheme", 0);
				intent.putExtra("hostedDomainFilter", (String) null);
				final Bundle bundle = new Bundle();
				if (!bundle.isEmpty()) {
					intent.putExtra("first_party_options_bundle", bundle);
				}
				accountPickerLauncher.launch(intent, null);
				break;
			default:
				final AlertBuilder dialog2 = new AlertBuilder(this.fragment.requireContext());
				dialog2.setTitle(R.string.dialog_title_confirm);
				((AlertParams) dialog2.params).message = this.fragment.getString(R.string.msg_restore_check);
				dialog2.setNegativeButton(android.R.string.cancel, null);
				dialog2.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this.fragment, (byte) 0));
				dialog2.show();
				break;
		}
	}
}
