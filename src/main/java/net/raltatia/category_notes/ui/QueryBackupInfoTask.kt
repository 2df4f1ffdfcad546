/*
 * Runs the fragment's queryBackupInfo as a suspending task.
 */
package net.raltatia.category_notes.ui

class QueryBackupInfoTask(
    val owner : ActivityBackupRestore.BackupRestoreFragment
)
{
    suspend fun run() { owner.queryBackupInfo() }
}
