/*
 * Holds the suspended state of BackupRestoreFragment.queryLatestBackup: the incoming value goes
 * into result, and queryLatestBackup is called again with this object, which uses label to resume.
 */
package net.raltatia.category_notes.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.fragment.app.FragmentManager;

public final class RestoreContinuation extends ContinuationImpl {
    /**
     * Keeps the fragment manager across a suspension point.
     */
    public FragmentManager fragmentManager;
    public Object result;
    public int label;
    public final ActivityBackupRestore.BackupRestoreFragment fragment;

    public RestoreContinuation(ActivityBackupRestore.BackupRestoreFragment backupRestoreFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = backupRestoreFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.fragment.queryLatestBackup(this);
    }
}
