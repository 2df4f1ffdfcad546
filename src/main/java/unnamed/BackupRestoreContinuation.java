/*
 * Holds the resume state for a suspended backupLocal call on ActivityBackupRestore. Each resume
 * stores the incoming value in result and sets a flag on label, then calls backupLocal again with
 * this object as its continuation.
 */
package unnamed;

import net.raltatia.category_notes.ui.ActivityBackupRestore;

public final class BackupRestoreContinuation extends BaseContinuation {

    public BackupTarget target;
    public Object result;
    public int label;
    public final ActivityBackupRestore this$0;

    public BackupRestoreContinuation(ActivityBackupRestore bootstrapClass, BaseContinuation completion) {
        super(completion);
        this.this$0 = bootstrapClass;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set with OR, so the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        int flags = ActivityBackupRestore.NO_FLAGS;
        return this.this$0.backupLocal(null, this);
    }
}
