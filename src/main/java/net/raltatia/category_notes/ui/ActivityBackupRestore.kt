/*
 * Backs a preference screen whose items start local backup and restore through four
 * activity-result launchers, and Drive backup and restore through listener objects. For Drive, a
 * stored account name leads to building a Drive client and asking for authorization. Once the
 * authorization result is kept in latestBackup, its access token is added to each request the
 * client makes. Backup and restore run their tasks on the IO dispatcher inside runWithWaitDialog,
 * which shows a non-cancelable wait dialog and then a toast with the result; the backup-info query
 * runs its task without a dialog.
 */
package net.raltatia.category_notes.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.raltatia.category_notes.R
import unnamed.ActionDispatcher
import unnamed.BackupRestoreCallback
import unnamed.BackupRestoreListener
import unnamed.BasePreferenceFragment
import unnamed.DatabaseHelper
import unnamed.DriveBackup
import unnamed.ExportResult
import unnamed.MessageDialogFragment
import unnamed.UiUtils

/**
 * Backup and restore: the database and the photos into and from a folder the user picks, and to
 * and from the app's folder on Google Drive.
 */
class ActivityBackupRestore : PreferenceScreenActivity(R.string.title_backup_restore) {
    /** The folder or file the user picked last. */
    var selectedUri: Uri? = null
    val resultCallback = BackupRestoreCallback(this, 0)
    /**
     * The four callbacks differ only in the number they are given: 0 for database backup, 1 for
     * database restore, 2 for photo backup and 3 for photo restore. registerForActivityResult has
     * to run before the activity is started, so the launchers are field initializers.
     */
    val backupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackupRestoreCallback(this, 0))
    val restoreLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackupRestoreCallback(this, 1))
    val photoBackupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackupRestoreCallback(this, 2))
    val photoRestoreLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackupRestoreCallback(this, 3))

    /**
     * PreferenceScreenActivity.onCreate calls this only when there is no saved state; after
     * recreation the fragment manager restores the existing fragment.
     */
    override fun newFragment() = BackupRestoreFragment()

    /** Shows the wait dialog while the work runs, then the work's message. */
    suspend fun runWithWaitDialog(work: suspend () -> ExportResult): ExportResult {
        val fm = supportFragmentManager
        val dialog = MessageDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("message", getString(R.string.msg_please_wait))
            putBoolean("cancelable", false)
        }
        // Committing a fragment transaction after state is saved throws, so in that case the
        // dialog is skipped and the work still runs.
        if (!fm.isStateSaved) {
            dialog.show(fm, "DIALOG_PROGRESS_WAIT")
            // Adds the dialog at once, so dismissWait can find it by tag even when the work ends
            // quickly; a failure here is swallowed.
            runCatching { fm.executePendingTransactions() }
        }
        // An exception from the work does not propagate: it is passed to UiUtils.handleException
        // and replaced by ExportResult(true, "").
        val result = try {
            work()
        } catch (e: Exception) {
            UiUtils.handleException(this, e)
            ExportResult(true, "")
        } finally {
            // In finally, so the dialog closes on success, on failure and on cancellation alike.
            dismissWait(fm)
        }
        // After a caught exception the message is the empty string from the catch branch.
        UiUtils.showToast(this, result.message, Toast.LENGTH_SHORT)
        return result
    }

    /**
     * Looks the dialog up by tag instead of holding a reference, so it also closes a dialog that
     * the fragment manager restored; dismissAllowingStateLoss works even after state is saved.
     */
    private fun dismissWait(fm: FragmentManager) {
        (fm.findFragmentByTag("DIALOG_PROGRESS_WAIT") as? DialogFragment)?.dismissAllowingStateLoss()
        runCatching { fm.executePendingTransactions() }
    }

    class BackupRestoreFragment : BasePreferenceFragment() {
        var mGoogleDriveService: Drive? = null
        /**
         * The most recent authorization result. The Drive client reads its token on each request,
         * so a token set after the client is built is still used.
         */
        var latestBackup: AuthorizationResult? = null
        lateinit var authorizationLauncher: ActivityResultLauncher<IntentSenderRequest>
        lateinit var accountPickerLauncher: ActivityResultLauncher<Intent>
        lateinit var accountNamePref: Preference

        /**
         * The launchers are registered before super.onCreate, because PreferenceFragmentCompat
         * builds the preferences during onCreate and registration is only allowed before the
         * fragment starts.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            authorizationLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), BackupRestoreListener(this, 1))
            accountPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackupRestoreListener(this, 0))
            super.onCreate(savedInstanceState)
        }

        override fun onCreatePreferences(rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_backup_restore, rootKey)
            val host = requireActivity() as ActivityBackupRestore
            // ACTION_OPEN_DOCUMENT_TREE lets the user pick a folder rather than a single file.
            findPreference<Preference>("backup_local")!!.setOnPreferenceClickListener {
                host.backupLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)); true
            }
            findPreference<Preference>("restore_local")!!.setOnPreferenceClickListener {
                host.restoreLauncher.launch(openDocument("application/octet-stream")); true
            }
            findPreference<Preference>("backup_photo")!!.setOnPreferenceClickListener {
                host.photoBackupLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)); true
            }
            findPreference<Preference>("restore_photo")!!.setOnPreferenceClickListener {
                host.photoRestoreLauncher.launch(openDocument("application/zip")); true
            }
            // The Drive items use listener numbers 3 (account), 4 (backup) and 5 (restore).
            accountNamePref = findPreference("account_name")!!
            accountNamePref.onPreferenceClickListener = BackupRestoreListener(this, 3)
            findPreference<Preference>("backup_drive")!!.onPreferenceClickListener = BackupRestoreListener(this, 4)
            findPreference<Preference>("restore_drive")!!.onPreferenceClickListener = BackupRestoreListener(this, 5)
            // initDriveService runs before requestDriveAuthorization, so on a fresh fragment
            // latestBackup is still null and no info query starts from there.
            val account = prefs.preferences.getString("accountName", null)
            if (!account.isNullOrBlank()) {
                accountNamePref.summary = account
                initDriveService()
                requestDriveAuthorization()
            }
        }

        /**
         * CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
         */
        private fun openDocument(type: String) =
            Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type)

        /** The chosen Google account, if this device still has it. */
        fun findGoogleAccount(): Account? {
            // Returns null when no account name is stored, or when this device has no account of
            // type "com.google" with that name.
            val name = prefs.preferences.getString("accountName", null) ?: return null
            return AccountManager.get(requireContext()).getAccountsByType("com.google").firstOrNull { it.name == name }
        }

        /** The Drive client, authorized by the latest token; its address is the "drive_root_url" setting. */
        fun initDriveService() {
            // A stored "drive_root_url" replaces the library's default Drive address.
            val rootUrl = prefs.preferences.getString("drive_root_url", null) ?: Drive.DEFAULT_ROOT_URL
            // This initializer runs for each request; without a token, no Authorization header is
            // set.
            mGoogleDriveService = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance()) { request ->
                latestBackup?.accessToken?.let { request.headers.authorization = "Bearer $it" }
            }.setRootUrl(rootUrl).setApplicationName(getString(R.string.app_name)).build()
            // Queries the backup info only when authorized and attached. If
            // viewLifecycleOwnerLiveData has no value yet (no view), nothing starts; otherwise the
            // query is bound to the view's lifecycle.
            if (latestBackup != null && isAdded) {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { queryBackupInfo() }
            }
        }

        /** Asks for access to the app's files on Drive; ActionDispatcher kind 1 takes the answer. */
        fun requestDriveAuthorization() {
            // DRIVE_FILE grants access only to the files this app created or opened.
            val request = AuthorizationRequest.builder().setRequestedScopes(listOf(Scope(DriveScopes.DRIVE_FILE))).build()
            // Success goes to ActionDispatcher kind 1. Failure goes to BackupRestoreListener kind
            // 1, the same listener kind that receives the authorization launcher's result.
            Identity.getAuthorizationClient(requireActivity()).authorize(request)
                .addOnSuccessListener { ActionDispatcher(this, 1).invoke(it) }
                .addOnFailureListener(BackupRestoreListener(this, 1))
        }

        private fun host() = requireActivity() as ActivityBackupRestore

        /** The database and the photos into the app's Drive folder, replacing older ones. */
        suspend fun performDriveBackup() {
            // The task runs on the IO dispatcher while the wait dialog is shown.
            val result = host().runWithWaitDialog { withContext(Dispatchers.IO) { BackupDatabaseTask(this@BackupRestoreFragment).run() } }
            // The restore summary is refreshed only after a backup without error.
            if (!result.isError) queryBackupInfo()
        }

        /** The database and the photos from the app's Drive folder. */
        suspend fun queryLatestBackup() {
            host().runWithWaitDialog {
                withContext(Dispatchers.IO) {
                    // The helper is closed on the IO thread before the restore task starts.
                    DatabaseHelper.closeHelper()
                    RestoreDatabaseTask(this@BackupRestoreFragment).run()
                }
            }
        }

        /** The date and size of the Drive backup, under "Restore". */
        suspend fun queryBackupInfo() {
            // The task's data is expected to be a Pair of the database File and the photo File.
            val result = withContext(Dispatchers.IO) { FindBackupTask(this@BackupRestoreFragment).run() }
            val info = findPreference<Preference>("restore_drive") ?: return
            // Any other data leaves files null, so the summary falls back to the result's message.
            val files = result.data as? Pair<*, *>
            val db = files?.first as? File
            info.summary = if (result.isError || db == null) result.message else {
                val photo = files.second as? File
                // Missing sizes count as 0: a 1,048,576-byte database with no photo file gives
                // 1,048,576, which formatSize receives as a Double.
                val size = (db.getSize() ?: 0L) + (photo?.getSize() ?: 0L)
                // createdTime is shown in RFC 3339 form, or as an empty string when Drive gives
                // none.
                getString(R.string.str_last_backup, db.createdTime?.toStringRfc3339() ?: "", DriveBackup.formatSize(size.toDouble()))
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
