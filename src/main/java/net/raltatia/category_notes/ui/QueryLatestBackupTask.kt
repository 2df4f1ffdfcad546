/*
 * Runs the fragment's queryLatestBackup as a suspending task.
 */
package net.raltatia.category_notes.ui

class QueryLatestBackupTask(
    val owner : ActivityBackupRestore.BackupRestoreFragment
)
{
    suspend fun run() { owner.queryLatestBackup() }
}
