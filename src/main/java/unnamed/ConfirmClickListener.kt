/*
 * Starts the confirmed Drive job, ignoring which button was pressed: kind 1 runs a backup, and any
 * other kind queries the latest backup to restore.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.raltatia.category_notes.ui.ActivityBackupRestore
import net.raltatia.category_notes.ui.DriveBackupTask
import net.raltatia.category_notes.ui.QueryLatestBackupTask

/**
 * The Drive backup (kind 1) or restore (kind 0) was confirmed.
 */
class ConfirmClickListener(val fragment: ActivityBackupRestore.BackupRestoreFragment, val kind: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The job runs in the fragment's lifecycle scope, so it is cancelled once the fragment is
        // destroyed.
        fragment.lifecycleScope.launch {
            if (kind.toInt() == 1) DriveBackupTask(fragment).run() else QueryLatestBackupTask(fragment).run()
        }
    }
}
