/*
 * Runs the fragment's Drive backup as a suspending task.
 */
package net.raltatia.category_notes.ui

class DriveBackupTask(
    val owner : ActivityBackupRestore.BackupRestoreFragment
)
{
    suspend fun run() { owner.performDriveBackup() }
}
