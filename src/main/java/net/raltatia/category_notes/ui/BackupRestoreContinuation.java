/*
 * Keeps the suspended state of BackupRestoreFragment.queryBackupInfo between resumes.
 * invokeSuspend stores the incoming result, sets the sign bit of label, and re-enters
 * queryBackupInfo with this object.
 */
package net.raltatia.category_notes.ui;

import androidx.fragment.app.FragmentManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupRestoreContinuation extends ContinuationImpl {
    public Object result;
    public FragmentManager fragmentManager;
    public int label;
    public final ActivityBackupRestore.BackupRestoreFragment owner;

    public BackupRestoreContinuation(ActivityBackupRestore.BackupRestoreFragment param, ContinuationImpl completion) {
        super(completion);
        this.owner = param;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryBackupInfo(this);
    }
}
